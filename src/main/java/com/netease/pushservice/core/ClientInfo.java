/*
 * Holds one client's record: a client id and a session key, both starting as "0", plus two
 * string-to-string maps for accounts and tags. MessageServiceImpl.bindAccount looks up the
 * accounts map by account name to find the domain id it sends with a bind.
 */
package com.netease.pushservice.core;

import java.util.HashMap;
import java.util.Map;

/**
 * This is used for service that can be used for IMessageService
 */
public class ClientInfo {

    private String clientId = "0";
    private String sessionKey = "0";
    /**
     * The getters return these map instances and the setters replace them, so callers share and
     * can change the live maps.
     */
    private Map<String, String> accounts = new HashMap<String, String>();
    private Map<String, String> tags = new HashMap<String, String>();

    /**
     * Constructor
     */
    public ClientInfo() {

    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public Map<String, String> getAccounts() {
        return accounts;
    }

    public void setAccounts(Map<String, String> accounts) {
        this.accounts = accounts;
    }

    public Map<String, String> getTags() {
        return tags;
    }

    public void setTags(Map<String, String> tags) {
        this.tags = tags;
    }

}
