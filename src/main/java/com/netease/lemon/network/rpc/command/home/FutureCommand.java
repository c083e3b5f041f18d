/*
 * Declares the unfiltered command that fetches future calendar events from a start date.
 */
package com.netease.lemon.network.rpc.command.home;

import com.netease.lemon.meta.vo.calendar.FutureEvents;
import com.netease.lemon.network.parser.impl.FutureEventsParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * Uses the same path as FilteredFutureCommand and is marked cacheable.
 */
@CommandConfig(url = "/xhr/calendar/future.do", cacheable = true)
public interface FutureCommand extends BaseCommand {

	/**
	 * startDate is the only argument and is passed as a string. FutureEventsParser builds the
	 * FutureEvents.
	 */
	@ResultParser(parser = FutureEventsParser.class)
	public FutureEvents excute(@RequestParam(name = "startDate")
							   String startDate);

}
