/*
 * Declares a remote command that unfollows a channel by id with a token and reports the outcome as
 * a Boolean through CheckStatusParser.
 */
package com.netease.lemon.network.rpc.command.channel;

import com.netease.lemon.network.parser.impl.CheckStatusParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

@CommandConfig(value = "/xhr/channel/unfollow.do", secure = false)
public interface UnfollowChannelCommand  extends BaseCommand{
	/**
	 * The return type is a boxed Boolean, so it can hold null; callers should check before
	 * unboxing it to a primitive boolean.
	 */
	@ResultParser(value = CheckStatusParser.class)
	public Boolean excute(@RequestParam(value = "channelId") long channelId,@RequestParam(value = "token") String token);
}
