/*
 * Declares the command that loads one calendar event, addressed by its id together with its
 * calendar id, as an EventVO.
 */
package com.netease.lemon.network.rpc.command.home;

import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.network.parser.impl.EventVOParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * Marked not cacheable.
 */
@CommandConfig(url = "/xhr/calendar/event/get.do", cacheable = false)
public interface GetEventCommand extends BaseCommand {

	/**
	 * Uses the same EventVOParser as EventSaveCommand, so fetched and saved events come back in
	 * the same shape. Both ids are primitive longs, and no token is sent.
	 */
	@ResultParser(parser = EventVOParser.class)
	public EventVO excute(@RequestParam(name = "id")
						  long id,
                          @RequestParam(name = "calendarId")
                          long calendarId);

}
