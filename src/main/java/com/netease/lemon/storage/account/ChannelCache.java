/*
 * Process-wide static holder for the primary and secondary channel lists; both stay null until set
 * and go back to null on clear.
 */
package com.netease.lemon.storage.account;

import com.netease.lemon.meta.vo.ChannelVO;

import java.util.List;

public class ChannelCache {
	private static List<ChannelVO> channels = null;
	private static List<ChannelVO> secondaryChannels = null;

	public static List<ChannelVO> getChannels() {
		return channels;
	}

	public static void setChannels(List<ChannelVO> channels) {
		ChannelCache.channels = channels;
	}

	public static void setSecondaryChannels(List<ChannelVO> secondaryChannels) {
		ChannelCache.secondaryChannels = secondaryChannels;
	}
	
	public static void clearChannels() {
		channels = null;
		secondaryChannels = null;
	}

}
