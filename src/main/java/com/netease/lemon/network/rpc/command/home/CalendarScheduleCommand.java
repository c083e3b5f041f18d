/*
 * Declares the command that fetches calendar events for an owner between two dates.
 * EventVOListParser builds the result as a List of EventVO.
 */
package com.netease.lemon.network.rpc.command.home;

import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.network.parser.impl.list.EventVOListParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

import java.util.List;

/**
 * Marked not cacheable.
 */
@CommandConfig(url = "/xhr/calendar/schedule.do", cacheable = false)
public interface CalendarScheduleCommand extends BaseCommand {

	/**
	 * calendarId is a Long array, so several calendars go in one call. startDate and endDate are
	 * passed as strings whose format is left to the caller. ownerId is boxed and may be null.
	 */
	@ResultParser(parser = EventVOListParser.class)
	public List<EventVO> excute(@RequestParam(name = "ownerId")
								Long ownerId,
								@RequestParam(name = "calendarId")
								Long[] calendarId,
								@RequestParam(name = "filter")
								String filter,
								@RequestParam(name = "startDate")
								String startDate,
								@RequestParam(name = "endDate")
								String endDate);

}
