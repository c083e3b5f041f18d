package com.netease.lemon.meta;

/**
 * Login account and plain password, as typed or as restored from the saved preferences.
 */
public class Credential {
	private String username;
	private String password;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
