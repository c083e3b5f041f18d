/*
 * Declares the command that fetches future calendar events from a start date, narrowed to one
 * calendar and a filter string.
 */
package com.netease.lemon.network.rpc.command.home;

import com.netease.lemon.meta.vo.calendar.FutureEvents;
import com.netease.lemon.network.parser.impl.FutureEventsParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * Shares the future.do path and the cacheable setting with FutureCommand, which sends only
 * startDate.
 */
@CommandConfig(url = "/xhr/calendar/future.do", cacheable = true)
public interface FilteredFutureCommand extends BaseCommand {

	/**
	 * FutureEventsParser builds the FutureEvents. calendarId is a primitive long, and filter is a
	 * string passed as given.
	 */
	@ResultParser(parser = FutureEventsParser.class)
	public FutureEvents excute(@RequestParam(name = "startDate")
							   String startDate,
							   @RequestParam(name = "calendarId")
							   long calendarId,
							   @RequestParam(name = "filter")
							   String filter);

}
