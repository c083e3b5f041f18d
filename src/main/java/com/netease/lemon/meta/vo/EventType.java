/*
 * Lists the event list kinds and groups them: the nearby constants and the channel constants are
 * each copied into a private array. The static helpers test membership by scanning those arrays.
 */
package com.netease.lemon.meta.vo;

public enum EventType {
	// ！！！！！！！！！ 若加入新的type，需同步更新下面的常量 [NEARBY_EVENT_TYPES | CHANNEL_EVENT_TYPES]
	nearbyAll,
	nearbyDinner,
	nearbyMovie,
	nearbyBoardGame,
	nearbyHangout,
	nearbyCustom,
	interested,
	channelActivity,
	channelHire,
	channelSchoolTable,
	huodong,
	created,
	liked;

	private static final EventType[] NEARBY_EVENT_TYPES = {
			EventType.nearbyAll,
			EventType.nearbyDinner,
			EventType.nearbyMovie,
			EventType.nearbyBoardGame,
			EventType.nearbyHangout,
			EventType.nearbyCustom
	};

	private static final EventType[] CHANNEL_EVENT_TYPES = {
			EventType.channelActivity,
			EventType.channelHire,
			EventType.channelSchoolTable
	};

	public static EventType[] getNearbyEventTypes() {
		return NEARBY_EVENT_TYPES;
	}

	/**
	 * Compares by identity in a linear scan; a null argument matches nothing and returns false.
	 */
	public static boolean isNearbyEvent(EventType eventType) {
		boolean res = false;
		for (EventType type : NEARBY_EVENT_TYPES) {
			if (type == eventType) {
				res = true;
				break;
			}
		}
		return res;
	}

	/**
	 * 频道活动、频道招聘、频道课表
	 */
	public static boolean isChannelEvent(EventType eventType) {
		// Runs the same scan as isNearbyEvent over CHANNEL_EVENT_TYPES; interested, huodong,
		// created and liked fall in neither group.
		boolean res = false;
		for (EventType type : CHANNEL_EVENT_TYPES) {
			if (type == eventType) {
				res = true;
				break;
			}
		}
		return res;
	}
}
