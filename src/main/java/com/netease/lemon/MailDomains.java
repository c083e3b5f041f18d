/*
 * Exposes three fixed mail domain names as a shared interface constant.
 */
package com.netease.lemon;

public interface MailDomains {

    public static final String[] DOMAINS = { "163.com", "126.com", "yeah.net" };

}
