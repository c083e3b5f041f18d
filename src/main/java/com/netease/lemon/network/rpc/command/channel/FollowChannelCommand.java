/*
 * Declares a remote command that follows a channel by id, sending a filter and a token, and yields
 * a UserCalendarVO parsed by UserCalendarVOParser.
 */
package com.netease.lemon.network.rpc.command.channel;

import com.netease.lemon.meta.vo.calendar.UserCalendarVO;
import com.netease.lemon.network.parser.impl.UserCalendarVOParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * Secure is false here; FollowSchoolTableCommand, which also sends an account and a password, sets
 * it to true.
 */
@CommandConfig(value = "/xhr/channel/follow.do", secure = false)
public interface FollowChannelCommand  extends BaseCommand{
	/**
	 * channelId is a primitive long, so it cannot be null; filter and token are strings sent under
	 * those names.
	 */
	@ResultParser(value = UserCalendarVOParser.class)
	public UserCalendarVO excute(@RequestParam(value = "channelId") long channelId,@RequestParam(value = "filter") String filter,@RequestParam(value = "token") String token);
}
