/*
 * Holds the student details as six independent fields with plain getters and setters. Nothing
 * checks or links them, so term, termModel and year keep whatever numbers are set.
 */
package com.netease.lemon.meta.po.schooltable;

/**
 * Student details that come with the school-table login.
 */
public class ExtInfo {
	private String name;
	private String major;
	private String universityName;
	/**
	 * The numeric fields are primitives, so a missing value reads as 0 rather than null, unlike
	 * the three text fields.
	 */
	private int term;
	private int termModel;
	private int year;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMajor() {
		return major;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public String getUniversityName() {
		return universityName;
	}

	public void setUniversityName(String universityName) {
		this.universityName = universityName;
	}

	public int getTerm() {
		return term;
	}

	public void setTerm(int term) {
		this.term = term;
	}

	public int getTermModel() {
		return termModel;
	}

	public void setTermModel(int termModel) {
		this.termModel = termModel;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}
}
