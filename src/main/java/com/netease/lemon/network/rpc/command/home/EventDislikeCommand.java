/*
 * Declares the command that records a dislike for a calendar event, addressed by event id and
 * calendar id.
 */
package com.netease.lemon.network.rpc.command.home;

import com.netease.lemon.network.parser.impl.CheckStatusParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * Marked not cacheable. EventLikeCommand takes the same arguments against like.do.
 */
@CommandConfig(url = "/xhr/calendar/event/dislike.do", cacheable = false)
public interface EventDislikeCommand extends BaseCommand {

	/**
	 * The first parameter is sent as eventId, whereas EventDeleteCommand names its first id
	 * parameter id. CheckStatusParser supplies the primitive boolean result.
	 */
	@ResultParser(parser = CheckStatusParser.class)
	public boolean excute(@RequestParam(name = "eventId")
                          long eventId,
                          @RequestParam(name = "calendarId")
                          long calendarId,
						  @RequestParam(name = "token")
						  String token);

}
