/*
 * Declares the V2 variant of the filtered future-events command. It posts to futureV2.do and takes
 * an extra likedSize argument.
 */
package com.netease.lemon.network.rpc.command.home;

import com.netease.lemon.meta.vo.calendar.FutureEvents;
import com.netease.lemon.network.parser.impl.FutureEventsParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * Marked cacheable, as are all four future-events commands.
 */
@CommandConfig(url = "/xhr/calendar/futureV2.do", cacheable = true)
public interface FilteredFutureV2Command extends BaseCommand {
	
	/**
	 * The arguments are startDate, a primitive calendarId, filter and a primitive int likedSize,
	 * which matches FutureV2Command plus calendarId and filter. The same FutureEventsParser builds
	 * the result as for the non-V2 commands.
	 */
	@ResultParser(parser = FutureEventsParser.class)
	public FutureEvents excute(@RequestParam(name = "startDate")
							   String startDate,
							   @RequestParam(name = "calendarId")
							   long calendarId,
							   @RequestParam(name = "filter")
							   String filter,
							   @RequestParam(name = "likedSize")
							   int likedSize);
}
