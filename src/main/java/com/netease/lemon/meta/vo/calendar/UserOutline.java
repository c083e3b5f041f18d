package com.netease.lemon.meta.vo.calendar;

import com.netease.lemon.meta.vo.UserType;

/**
 * Short user record. Gson writes and reads it by field name, so the field names are the JSON keys.
 * id is boxed, and getId returns null when it was never set.
 */
public class UserOutline {
	private Long id;
	private String nickName;
	private String signature;
	private boolean male;
	private long cityId;
	private String emailMd5;
	private long universityId;
	private UserType userType;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public boolean getMale() {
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

	public String getEmailMd5() {
		return emailMd5;
	}

	public void setEmailMd5(String emailMd5) {
		this.emailMd5 = emailMd5;
	}

	public long getUniversityId() {
		return universityId;
	}

	public void setUniversityId(long universityId) {
		this.universityId = universityId;
	}

	public UserType getUserType() {
		return userType;
	}

	public void setUserType(UserType userType) {
		this.userType = userType;
	}
}
