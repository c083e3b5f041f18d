package com.netease.lemon.meta.vo;

/**
 * A movie found by search. Gson fills it by field name.
 */
public class MovieVO {
	private String name;
	private String actors;
	private String releaseDate;
	private int grade;

	public String getName() {
		return name;
	}

	public String getActors() {
		return actors;
	}

	public String getReleaseDate() {
		return releaseDate;
	}

	public int getGrade() {
		return grade;
	}
}
