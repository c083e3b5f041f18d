package com.netease.lemon.meta.po;

/**
 * A college of a university, as stored in the college table.
 */
public class College {
	private long id;
	private String name;
	private long universityId;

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

	public long getUniversityId() {
		return universityId;
	}

	public void setUniversityId(long universityId) {
		this.universityId = universityId;
	}
}
