/*
 * Carries three int counters for a channel and moves them across Android Parcels. writeToParcel
 * and the Parcel constructor handle the fields in the same order: visible events, follows, then
 * likes. CREATOR is the hook Android uses to rebuild an instance through that constructor.
 */
package com.netease.lemon.meta.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelCounts implements Parcelable {
	public static final Parcelable.Creator<ChannelCounts> CREATOR = new Parcelable.Creator<ChannelCounts>() {
		@Override
		public ChannelCounts createFromParcel(Parcel in) {
			return new ChannelCounts(in);
		}

		@Override
		public ChannelCounts[] newArray(int size) {
			return new ChannelCounts[size];
		}
	};

	private int visibleEventCount;
	private int followCount;
	private int likedCount;

	public int getVisibleEventCount() {
		return visibleEventCount;
	}

	public void setVisibleEventCount(int visibleEventCount) {
		this.visibleEventCount = visibleEventCount;
	}

	public int getFollowCount() {
		return followCount;
	}

	public void setFollowCount(int followCount) {
		this.followCount = followCount;
	}

	public int getLikedCount() {
		return likedCount;
	}

	public void setLikedCount(int likedCount) {
		this.likedCount = likedCount;
	}

	public static void main(String[] args) {
		ChannelCounts c = new ChannelCounts();
		System.out.println(c instanceof ChannelCounts);
	}

	@Override
	public boolean equals(Object o) {
		boolean res = false;
		if (o instanceof ChannelCounts) {
			ChannelCounts counts = (ChannelCounts) o;
			// Only the follow and visible-event counts are compared, so two instances that differ
			// only in likedCount are equal.
			res = counts.getFollowCount() == followCount && counts.getVisibleEventCount() == visibleEventCount;
		}
		return res;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.visibleEventCount);
		dest.writeInt(this.followCount);
		dest.writeInt(this.likedCount);
	}

	public ChannelCounts() {
	}

	/**
	 * Reads must stay in the order writeToParcel wrote them; all three values are ints, so
	 * swapping two reads would silently exchange their values.
	 */
	ChannelCounts(Parcel in) {
		this.visibleEventCount = in.readInt();
		this.followCount = in.readInt();
		this.likedCount = in.readInt();
	}
}
