/*
 * Mutable holder for one album entry, filled and read through plain getters and setters with no
 * checks.
 */
package com.netease.lemon.meta.vo;

/**
 * An image folder on the device, with the count and one image to show as its thumbnail.
 */
public class LocalAlbum {
	/**
	 * A String id, unlike the long ids of the thumbnail and of LocalPhoto, so the two kinds of id
	 * cannot be used in place of each other.
	 */
	private String id;
	private String name;
	private int imgCnt;
	/**
	 * Reads 0 until set; the thumbnail id, name and path are three separate fields, and nothing
	 * here keeps them in step.
	 */
	private long thumbImgId;
	private String thumbImgName;
	private String thumbImgPath;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getImgCnt() {
		return imgCnt;
	}

	public void setImgCnt(int imgCnt) {
		this.imgCnt = imgCnt;
	}

	public long getThumbImgId() {
		return thumbImgId;
	}

	public void setThumbImgId(long thumbImgId) {
		this.thumbImgId = thumbImgId;
	}

	public String getThumbImgName() {
		return thumbImgName;
	}

	public void setThumbImgName(String thumbImgName) {
		this.thumbImgName = thumbImgName;
	}

	public String getThumbImgPath() {
		return thumbImgPath;
	}

	public void setThumbImgPath(String thumbImgPath) {
		this.thumbImgPath = thumbImgPath;
	}
}
