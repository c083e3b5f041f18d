/*
 * Declares a remote command that deletes a comment by id within an event, sending a token, and
 * reports the outcome as a Boolean through CheckStatusParser.
 */
package com.netease.lemon.network.rpc.command.comment;

import com.netease.lemon.network.parser.impl.CheckStatusParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

@CommandConfig(value = "/xhr/calendar/event/comment/delete.do", secure = false)
public interface DeleteCommentCommand  extends BaseCommand{
	/**
	 * Both ids are primitive long, so neither can be null. UnfollowChannelCommand uses the same
	 * CheckStatusParser.
	 */
	@ResultParser(value = CheckStatusParser.class)
	public Boolean excute(	@RequestParam(value = "commentId") long commentId, 
							@RequestParam(value = "eventId") long eventId, 
							@RequestParam(value = "token") String token);
}
