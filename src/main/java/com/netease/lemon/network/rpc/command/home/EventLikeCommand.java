/*
 * Declares the command that records a like for a calendar event. It is the counterpart of
 * EventDislikeCommand and takes the same arguments.
 */
package com.netease.lemon.network.rpc.command.home;

import com.netease.lemon.network.parser.impl.CheckStatusParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * Marked not cacheable.
 */
@CommandConfig(url = "/xhr/calendar/event/like.do", cacheable = false)
public interface EventLikeCommand extends BaseCommand {

	/**
	 * eventId and calendarId are primitive longs and must always be given along with the token.
	 * CheckStatusParser supplies the primitive boolean result, so the caller never receives null.
	 */
	@ResultParser(parser = CheckStatusParser.class)
	public boolean excute(@RequestParam(name = "eventId")
						  long eventId,
                          @RequestParam(name = "calendarId")
                          long calendarId,
                          @RequestParam(name = "token")
						  String token);

}
