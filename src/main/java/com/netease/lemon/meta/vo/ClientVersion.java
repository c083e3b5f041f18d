/*
 * Mutable holder for one client version record; each of its five fields has a plain getter and
 * setter, with no checks or conversion.
 */
package com.netease.lemon.meta.vo;

/**
 * The newest client version. info carries the download address.
 */
public class ClientVersion {
	private long id;
	private String clientId;
	private String version;
	private String info;
	/**
	 * Kept as a raw long; this class attaches no unit or time zone to it and never derives it.
	 */
	private long createTime;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
}
