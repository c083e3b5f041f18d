/*
 * Mutable holder for the push binding settings; each of the eight fields has a plain getter and
 * setter, and nothing here validates them or links one to another.
 */
package com.netease.lemon.meta.vo;

/**
 * Settings for binding to the push service: linker address, app domain and key, and the signed login.
 */
public class PushConf {
	private String appDomain;
	private String appKey;
	/**
	 * A raw long with no unit fixed here; this class never compares it with the clock.
	 */
	private long expireTime;
	private String linkerHost;
	/**
	 * An int with no range check, so any value set is returned unchanged.
	 */
	private int linkerPort;
	/**
	 * nonce, signature and userId are kept as two strings and a long; this class neither computes
	 * the signature nor verifies it.
	 */
	private String nonce;
	private String signature;
	private long userId;

	public String getAppDomain() {
		return appDomain;
	}

	public void setAppDomain(String appDomain) {
		this.appDomain = appDomain;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public long getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}

	public String getLinkerHost() {
		return linkerHost;
	}

	public void setLinkerHost(String linkerHost) {
		this.linkerHost = linkerHost;
	}

	public int getLinkerPort() {
		return linkerPort;
	}

	public void setLinkerPort(int linkerPort) {
		this.linkerPort = linkerPort;
	}

	public String getNonce() {
		return nonce;
	}

	public void setNonce(String nonce) {
		this.nonce = nonce;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
}
