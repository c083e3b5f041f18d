/*
 * Declares the unfiltered V2 future-events command, which adds a likedSize value to the start
 * date.
 */
package com.netease.lemon.network.rpc.command.home;

import com.netease.lemon.meta.vo.calendar.FutureEvents;
import com.netease.lemon.network.parser.impl.FutureEventsParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * Shares futureV2.do with FilteredFutureV2Command and is marked cacheable.
 */
@CommandConfig(url = "/xhr/calendar/futureV2.do", cacheable = true)
public interface FutureV2Command extends BaseCommand {
	
	/**
	 * likedSize is a primitive int, so it always carries a value. FutureEventsParser builds the
	 * result.
	 */
	@ResultParser(parser = FutureEventsParser.class)
	public FutureEvents excute(@RequestParam(name = "startDate")
							   String startDate,
							   @RequestParam(name = "likedSize")
							   int likedSize);
}
