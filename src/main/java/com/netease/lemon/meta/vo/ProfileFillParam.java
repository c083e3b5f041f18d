package com.netease.lemon.meta.vo;

import com.netease.lemon.meta.po.User;

/**
 * The profile fields a user can edit. name is the nick name.
 */
public class ProfileFillParam {
	private String name;
	private String signature;
	private boolean male;
	private long cityId;
	private long universityId;
	private long collegeId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public boolean isMale() {
		return male;
	}

	public void setMale(boolean male) {
		this.male = male;
	}

	public long getCityId() {
		return cityId;
	}

	public void setCityId(long cityId) {
		this.cityId = cityId;
	}

	public long getUniversityId() {
		return universityId;
	}

	public void setUniversityId(long universityId) {
		this.universityId = universityId;
	}

	public long getCollegeId() {
		return collegeId;
	}

	public void setCollegeId(long collegeId) {
		this.collegeId = collegeId;
	}

	/**
	 * Writes these fields into the user. The user's json is left as it is.
	 */
	public void modifyUser(User user) {
		user.setNickName(name);
		user.setSignature(signature);
		user.setMale(male);
		user.setCityId(cityId);
		user.setUniversityId(universityId);
		user.setCollegeId(collegeId);
	}
}
