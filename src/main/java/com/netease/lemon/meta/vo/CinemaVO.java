package com.netease.lemon.meta.vo;

/**
 * A cinema found by search. Gson fills it by field name.
 */
public class CinemaVO {
	private String name;
	private String address;
	private int grade;

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public int getGrade() {
		return grade;
	}
}
