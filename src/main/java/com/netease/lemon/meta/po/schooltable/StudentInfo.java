package com.netease.lemon.meta.po.schooltable;

/**
 * The school-table login of a user. extinfo is null when the server sends none.
 */
public class StudentInfo {
	private String account;
	private String token;
	private ExtInfo extinfo;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public ExtInfo getExtinfo() {
		return extinfo;
	}

	public void setExtinfo(ExtInfo extinfo) {
		this.extinfo = extinfo;
	}
}
