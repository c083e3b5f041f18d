/*
 * Mutable holder for one image's long id, name and path, read and written through plain accessors.
 */
package com.netease.lemon.meta.vo;

/**
 * An image on the device.
 */
public class LocalPhoto {
	private long id;
	private String name;
	/**
	 * The path string is stored without any check.
	 */
	private String path;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
