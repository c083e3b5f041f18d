package com.netease.lemon.meta;

/**
 * Login session. The session id and token come from the NTES_SESS and TOKEN header elements of the
 * login response and are sent back as cookies. userEmail is the mail account the session was opened
 * for.
 */
public class Session {
	private String sessionId;
	private String token;
	private String userEmail;
	private boolean loggedIn;
	private boolean remembered;
	private StatusCode status;

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public boolean isRemembered() {
		return remembered;
	}

	public void setRemembered(boolean remembered) {
		this.remembered = remembered;
	}

	public StatusCode getStatus() {
		return status;
	}

	public void setStatus(StatusCode status) {
		this.status = status;
	}

	/**
	 * Cookie header value, for example "NTES_SESS=abc; TOKEN=xyz". TOKEN is left out while the
	 * token is null.
	 */
	public String toCookieString() {
		StringBuilder sb = new StringBuilder();
		sb.append("NTES_SESS=").append(sessionId);
		if (token != null) {
			sb.append("; TOKEN=").append(token);
		}
		return sb.toString();
	}
}
