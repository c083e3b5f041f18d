/*
 * Mutable holder for one university row, read and written field by field with no checks.
 */
package com.netease.lemon.meta.vo;

/**
 * A university of the university table. py is the pinyin of the name.
 */
public class University {
	private long id;
	private String name;
	/**
	 * cityId, countryId and stateId are each a primitive long that reads 0 until set; nothing here
	 * checks that they agree with one another.
	 */
	private long cityId;
	private long countryId;
	/**
	 * Kept as given; this class does not derive it from name.
	 */
	private String py;
	private long stateId;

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

	public long getCityId() {
		return cityId;
	}

	public void setCityId(long cityId) {
		this.cityId = cityId;
	}

	public long getCountryId() {
		return countryId;
	}

	public void setCountryId(long countryId) {
		this.countryId = countryId;
	}

	public String getPy() {
		return py;
	}

	public void setPy(String py) {
		this.py = py;
	}

	public long getStateId() {
		return stateId;
	}

	public void setStateId(long stateId) {
		this.stateId = stateId;
	}
}
