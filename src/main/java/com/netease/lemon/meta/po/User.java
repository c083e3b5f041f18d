/*
 * Plain bean for the signed-in user's profile. Twenty-three private fields cover identity, school
 * ties, counters, settings and nested objects, each with one getter and one setter and no checks.
 * The only logic is toProfileFillParam, which copies the editable subset into a new form parameter
 * object.
 */
package com.netease.lemon.meta.po;

import com.netease.lemon.meta.po.schooltable.StudentInfo;
import com.netease.lemon.meta.vo.ProfileFillParam;
import com.netease.lemon.meta.vo.search.EventSearchParam;

/**
 * The signed-in user's own profile. json keeps the raw profile text, so fields not mapped here
 * survive a write back.
 */
public class User {
	/**
	 * Primitive fields start at 0 or false, so an unset id, cityId, universityId or collegeId
	 * reads as 0.
	 */
	private long id;
	private String email;
	/**
	 * Nothing here derives this from email; setEmail leaves it as it was.
	 */
	private String emailMd5;
	private String nickName;
	private String signature;
	private String mobile;
	private boolean male;
	private boolean registered;
	private long cityId;
	private long universityId;
	private long collegeId;
	/**
	 * Like the other ids, 0 until set.
	 */
	private long myDefaultCalendarId;
	private int eventCount;
	private int likeCount;
	private long modifyTime;
	private long createTime;
	private int loginTime;
	private int points;
	private boolean loginAwardNotify;
	/**
	 * Object fields stay null until set, and their getters return the held instance, so changes
	 * made through a returned object change this user too.
	 */
	private UserTipsDisplayed tipsDisplayed;
	private EventSearchParam nearByConfig;
	private StudentInfo studentInfo;
	/**
	 * Setters of the other fields do not touch json, so after edits it may no longer match them.
	 */
	private String json;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEmailMd5() {
		return emailMd5;
	}

	public void setEmailMd5(String emailMd5) {
		this.emailMd5 = emailMd5;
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

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public boolean isMale() {
		return male;
	}

	public void setMale(boolean male) {
		this.male = male;
	}

	public boolean isRegistered() {
		return registered;
	}

	public void setRegistered(boolean registered) {
		this.registered = registered;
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

	public long getMyDefaultCalendarId() {
		return myDefaultCalendarId;
	}

	public void setMyDefaultCalendarId(long myDefaultCalendarId) {
		this.myDefaultCalendarId = myDefaultCalendarId;
	}

	public int getEventCount() {
		return eventCount;
	}

	public void setEventCount(int eventCount) {
		this.eventCount = eventCount;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public long getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(long modifyTime) {
		this.modifyTime = modifyTime;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public int getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(int loginTime) {
		this.loginTime = loginTime;
	}

	public int getPoints() {
		return points;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public boolean isLoginAwardNotify() {
		return loginAwardNotify;
	}

	public void setLoginAwardNotify(boolean loginAwardNotify) {
		this.loginAwardNotify = loginAwardNotify;
	}

	public UserTipsDisplayed getTipsDisplayed() {
		return tipsDisplayed;
	}

	public void setTipsDisplayed(UserTipsDisplayed tipsDisplayed) {
		this.tipsDisplayed = tipsDisplayed;
	}

	public EventSearchParam getNearByConfig() {
		return nearByConfig;
	}

	public void setNearByConfig(EventSearchParam nearByConfig) {
		this.nearByConfig = nearByConfig;
	}

	public StudentInfo getStudentInfo() {
		return studentInfo;
	}

	public void setStudentInfo(StudentInfo studentInfo) {
		this.studentInfo = studentInfo;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	/**
	 * Copies the fields the profile form edits. The nick name goes into name.
	 */
	public ProfileFillParam toProfileFillParam() {
		// A new param is built on each call, so edits to it never reach this user.
		ProfileFillParam param = new ProfileFillParam();
		// Only these six fields are copied; email, mobile, counters and nested objects stay out of
		// the form.
		param.setName(nickName);
		param.setSignature(signature);
		// Copied as a plain boolean, so a user whose gender was never set goes out as false.
		param.setMale(male);
		param.setCityId(cityId);
		param.setUniversityId(universityId);
		param.setCollegeId(collegeId);
		return param;
	}
}
