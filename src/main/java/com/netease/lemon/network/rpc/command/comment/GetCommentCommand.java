/*
 * Declares a remote command that fetches one CommentVO by id and event id through CommentVOParser,
 * the same parser CommentCommand uses.
 */
package com.netease.lemon.network.rpc.command.comment;

import com.netease.lemon.meta.vo.CommentVO;
import com.netease.lemon.network.parser.impl.CommentVOParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

@CommandConfig(value = "/xhr/calendar/event/comment/get.do", secure = false)
public interface GetCommentCommand  extends BaseCommand{
	/**
	 * calendarId is a boxed Long and may be null, unlike id and eventId, which are primitive long
	 * and always hold a value.
	 */
	@ResultParser(value = CommentVOParser.class)
	public CommentVO excute(@RequestParam(value = "id") long id, 
							@RequestParam(value = "eventId") long eventId, 
							@RequestParam(value = "calendarId") Long calendarId);
}
