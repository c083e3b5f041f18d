/*
 * Declares a remote command that sends a comment on an event in a calendar with a token and yields
 * a CommentVO parsed by CommentVOParser.
 */
package com.netease.lemon.network.rpc.command.comment;

import com.netease.lemon.meta.vo.CommentVO;
import com.netease.lemon.network.parser.impl.CommentVOParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

@CommandConfig(value = "/xhr/calendar/event/comment.do", secure = false)
public interface CommentCommand  extends BaseCommand{
	/**
	 * parentId and replyCommentId are boxed Long, so they may be passed as null; eventId and
	 * calendarId are primitive long and always hold a value.
	 */
	@ResultParser(value = CommentVOParser.class)
	public CommentVO excute(@RequestParam(value = "parentId") Long parentId, 
							@RequestParam(value = "eventId") long eventId, 
							@RequestParam(value = "calendarId") long calendarId, 
							@RequestParam(value = "replyCommentId") Long replyCommentId, 
							@RequestParam(value = "content") String content,
							@RequestParam(value = "token") String token);
}
