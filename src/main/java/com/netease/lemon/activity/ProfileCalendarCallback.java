/*
 * Second step of completing the profile. From the fetched channels it picks the first one of
 * Activity type and follows it, sending the user's city as geoid, and UserCalendarCallback ends
 * the flow. An error ends the profile at once.
 */
package com.netease.lemon.activity;

import com.netease.lemon.meta.vo.ChannelVO;
import com.netease.lemon.meta.vo.calendar.CalendarType;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.subscription.FollowChannelRequestor;

import java.util.List;

class ProfileCalendarCallback extends BaseCallback<List<ChannelVO>> {

	final ProfileCompleteActivity activity;

	ProfileCalendarCallback(ProfileCompleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(List<ChannelVO> channelVOs) {
		// No list at all (nothing fetched or stored) is handled as a failed load.
		if (channelVOs == null) {
			activity.finishProfile();
			return;
		}
		// This stays 0 when no Activity channel is in the list, and follow is still called with
		// that id.
		long calendarId = 0;
		for (ChannelVO channelVO : channelVOs) {
			// break keeps the first matching channel, so later Activity channels are ignored.
			if (channelVO.getType().equals(CalendarType.Activity)) {
				calendarId = channelVO.getId();
				break;
			}
		}
		org.json.JSONObject object = new org.json.JSONObject();
		try {
			// A JSONException is only printed, so the follow still goes ahead with whatever the
			// object holds.
			object.put("geoid", UserSession.getUser().getCityId());
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
		FollowChannelRequestor.follow(calendarId, object, new UserCalendarCallback(this));
	}

	@Override
	public void onError(Exception e) {
		activity.finishProfile();
	}
}
