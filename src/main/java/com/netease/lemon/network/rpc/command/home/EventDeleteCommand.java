/*
 * Declares the command that deletes a calendar event identified by both its id and its calendar
 * id.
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
@CommandConfig(url = "/xhr/calendar/event/delete.do", cacheable = false)
public interface EventDeleteCommand extends BaseCommand {

	/**
	 * Returns a primitive boolean rather than the Boolean of the message and event-news commands,
	 * so the caller never sees null. Both ids are primitive longs, and the token is a separate
	 * parameter.
	 */
	@ResultParser(parser = CheckStatusParser.class)
	public boolean excute(@RequestParam(name = "id")
						  long id,
                          @RequestParam(name = "calendarId")
                          long calendarId,
						  @RequestParam(name = "token")
						  String token);
	
}
