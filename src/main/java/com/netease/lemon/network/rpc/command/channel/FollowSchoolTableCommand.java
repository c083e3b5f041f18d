/*
 * Declares a remote command that follows a channel with an account, a password and a token,
 * yielding a UserCalendarVO through the UserCalendarVOParser that FollowChannelCommand also uses.
 */
package com.netease.lemon.network.rpc.command.channel;

import com.netease.lemon.meta.vo.calendar.UserCalendarVO;
import com.netease.lemon.network.parser.impl.UserCalendarVOParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

@CommandConfig(value = "/xhr/channel/followSchoolTable.do", secure = true)
public interface FollowSchoolTableCommand  extends BaseCommand{
	/**
	 * The four arguments go out under the names channelId, account, password and token, in that
	 * declared order.
	 */
	@ResultParser(value = UserCalendarVOParser.class)
	public UserCalendarVO excute(@RequestParam(value = "channelId") long channelId,@RequestParam(value = "account") String account,@RequestParam(value = "password") String password,@RequestParam(value = "token") String token);
}
