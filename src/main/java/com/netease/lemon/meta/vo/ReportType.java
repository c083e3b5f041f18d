/*
 * Four report categories, spelled in lowercase exactly as name() returns them.
 */
package com.netease.lemon.meta.vo;

public enum ReportType {
	spam, fake, sex, other
}
