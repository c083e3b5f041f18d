package com.netease.lemon.meta.vo;

/**
 * A place (province, city, district...) of the location table. parent is filled in by the DAO.
 */
public class LemonLocation {
	private long id;
	private String name;
	private long parentId;
	private int type;
	private LemonLocation parent;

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

	public long getParentId() {
		return parentId;
	}

	public void setParentId(long parentId) {
		this.parentId = parentId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public LemonLocation getParent() {
		return parent;
	}

	public void setParent(LemonLocation parent) {
		this.parent = parent;
	}
}
