/*
 * Holds a channel's identity, display data, follow flags, counts and a raw JSON string, and
 * flattens it into an Android Parcel. writeToParcel writes each field in a fixed order, and the
 * package-private Parcel constructor, reached through CREATOR, reads them back in that same order,
 * so the two must change together. The enum type travels as its ordinal, the booleans as bytes,
 * and the nested ChannelCounts as its own Parcelable.
 */
package com.netease.lemon.meta.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.netease.lemon.meta.vo.calendar.CalendarType;

public class ChannelVO implements Parcelable {
	/**
	 * Android looks up this public static field to rebuild instances; createFromParcel just
	 * delegates to the Parcel constructor.
	 */
	public static final Parcelable.Creator<ChannelVO> CREATOR = new Parcelable.Creator<ChannelVO>() {
		@Override
		public ChannelVO createFromParcel(Parcel in) {
			return new ChannelVO(in);
		}

		@Override
		public ChannelVO[] newArray(int size) {
			return new ChannelVO[size];
		}
	};

	private long id;
	private long calendarId;
	private long calendarId_;
	private CalendarType type;
	private String name;
	private String logo;
	private String summary;
	private boolean isSystem;
	private boolean isDisplay;
	private boolean followed;
	private boolean followedAtReg;
	private int seq;
	private String filter;
	private long creatorId;
	private ChannelCounts counts;
	private int cacheTime;
	private String json;

	public ChannelVO() {
	}

	/**
	 * The warning is suppressed because Parcel.readParcelable(ClassLoader) is deprecated in newer
	 * Android APIs. The class loader argument lets the nested ChannelCounts class be found.
	 */
	@SuppressWarnings("deprecation")
	ChannelVO(Parcel in) {
		this.id = in.readLong();
		this.calendarId = in.readLong();
		this.calendarId_ = in.readLong();
		int tmpType = in.readInt();
		// -1 is the null marker written by writeToParcel; any other value indexes
		// CalendarType.values(), so a stored 2 comes back as values()[2]. Writer and reader
		// therefore rely on the same constant order.
		this.type = tmpType == -1 ? null : CalendarType.values()[tmpType];
		this.name = in.readString();
		this.logo = in.readString();
		this.summary = in.readString();
		// Each flag was written as 1 or 0; any non-zero byte reads as true.
		this.isSystem = in.readByte() != 0;
		this.isDisplay = in.readByte() != 0;
		this.followed = in.readByte() != 0;
		this.followedAtReg = in.readByte() != 0;
		this.seq = in.readInt();
		this.filter = in.readString();
		// A null counts written by writeParcelable comes back as null here.
		this.counts = in.readParcelable(ChannelCounts.class.getClassLoader());
		this.creatorId = in.readLong();
		this.cacheTime = in.readInt();
		this.json = in.readString();
	}

	public boolean isFollowedAtReg() {
		return followedAtReg;
	}

	public void setFollowedAtReg(boolean followedAtReg) {
		this.followedAtReg = followedAtReg;
	}

	public long getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(long creatorId) {
		this.creatorId = creatorId;
	}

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

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public boolean isFollowed() {
		return followed;
	}

	public void setFollowed(boolean followed) {
		this.followed = followed;
	}

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public long getCalendarId() {
		return calendarId;
	}

	public void setCalendarId(long calendarId) {
		this.calendarId = calendarId;
	}

	public boolean isSystem() {
		return isSystem;
	}

	public void setSystem(boolean isSystem) {
		this.isSystem = isSystem;
	}

	public boolean isDisplay() {
		return isDisplay;
	}

	public void setDisplay(boolean isDisplay) {
		this.isDisplay = isDisplay;
	}

	public CalendarType getType() {
		return type;
	}

	public void setType(CalendarType type) {
		this.type = type;
	}

	public ChannelCounts getCounts() {
		return counts;
	}

	public void setCounts(ChannelCounts counts) {
		this.counts = counts;
	}

	public int getCacheTime() {
		return cacheTime;
	}

	public void setCacheTime(int cacheTime) {
		this.cacheTime = cacheTime;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public long getCalendarId_() {
		return calendarId_;
	}

	public void setCalendarId_(long calendarId_) {
		this.calendarId_ = calendarId_;
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order must match ChannelVO(Parcel) field for field: the three longs, the type, the
		// three strings, the four flag bytes, seq, filter, counts, creatorId, cacheTime, json.
		dest.writeLong(this.id);
		dest.writeLong(this.calendarId);
		dest.writeLong(this.calendarId_);
		// The ordinal is an index into CalendarType.values() that the constructor reads back; -1
		// marks a null type.
		dest.writeInt(this.type == null ? -1 : this.type.ordinal());
		dest.writeString(this.name);
		dest.writeString(this.logo);
		dest.writeString(this.summary);
		dest.writeByte(this.isSystem ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isDisplay ? (byte) 1 : (byte) 0);
		dest.writeByte(this.followed ? (byte) 1 : (byte) 0);
		dest.writeByte(this.followedAtReg ? (byte) 1 : (byte) 0);
		dest.writeInt(this.seq);
		dest.writeString(this.filter);
		// flags is passed on so the nested ChannelCounts receives the same write flags.
		dest.writeParcelable(this.counts, flags);
		dest.writeLong(this.creatorId);
		dest.writeInt(this.cacheTime);
		dest.writeString(this.json);
	}
}
