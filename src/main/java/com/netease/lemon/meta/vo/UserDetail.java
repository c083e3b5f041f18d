/*
 * Mutable bean for one user's profile data, built either empty for field-by-field filling or from
 * a UserOutline by the copying constructor. Accessors store and return values as given. The parsed
 * fields and json are never kept in step, so setting a field does not change json.
 */
package com.netease.lemon.meta.vo;

import com.netease.lemon.meta.vo.calendar.UserOutline;

/**
 * A user's public profile with counts and the relation to the current user. Gson writes and reads
 * it whole, so the field names are the JSON keys. json keeps the raw JSON it was parsed from.
 */
public class UserDetail {
	private long id;
	private String nickName;
	private String emailMd5;
	private boolean male;
	private String signature;
	private long cityId;
	private long universityId;
	private long collegeId;
	/**
	 * The counts and points are primitive ints, so an unset count reads 0 rather than unknown.
	 */
	private int eventCount;
	private int followerCnt;
	private int followingCnt;
	private int likedCount;
	private int likeCount;
	private int points;
	/**
	 * relation and userType are enum references that stay null until they are set or copied.
	 */
	private RelationStatus relation;
	private UserType userType;
	/**
	 * Filled only through setJson; neither constructor sets it.
	 */
	private String json;

	/**
	 * Leaves every field at its Java default of 0, false or null.
	 */
	public UserDetail() {
	}

	/**
	 * Copies the fields a UserOutline has; counts and relation stay unset. A null id becomes 0.
	 */
	public UserDetail(UserOutline outline) {
		// getId() returns a boxed value, so it is checked for null before unboxing. An id of 42 is
		// stored as 42 and a null id as 0, so afterwards 0 cannot be told apart from an absent id.
		this.id = outline.getId() == null ? 0 : outline.getId().longValue();
		this.nickName = outline.getNickName();
		this.emailMd5 = outline.getEmailMd5();
		this.male = outline.getMale();
		this.signature = outline.getSignature();
		this.cityId = outline.getCityId();
		this.universityId = outline.getUniversityId();
		// collegeId and json are not copied either, so on a detail built from an outline collegeId
		// stays 0 and json stays null.
		this.userType = outline.getUserType();
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getEmailMd5() {
		return emailMd5;
	}

	public void setEmailMd5(String emailMd5) {
		this.emailMd5 = emailMd5;
	}

	public boolean getMale() {
		return male;
	}

	public void setMale(boolean male) {
		this.male = male;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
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

	public int getEventCount() {
		return eventCount;
	}

	public void setEventCount(int eventCount) {
		this.eventCount = eventCount;
	}

	public int getFollowerCnt() {
		return followerCnt;
	}

	public void setFollowerCnt(int followerCnt) {
		this.followerCnt = followerCnt;
	}

	public int getFollowingCnt() {
		return followingCnt;
	}

	public void setFollowingCnt(int followingCnt) {
		this.followingCnt = followingCnt;
	}

	public int getLikedCount() {
		return likedCount;
	}

	public void setLikedCount(int likedCount) {
		this.likedCount = likedCount;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public int getPoints() {
		return points;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public RelationStatus getRelation() {
		return relation;
	}

	public void setRelation(RelationStatus relation) {
		this.relation = relation;
	}

	public UserType getUserType() {
		return userType;
	}

	public void setUserType(UserType userType) {
		this.userType = userType;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}
}
