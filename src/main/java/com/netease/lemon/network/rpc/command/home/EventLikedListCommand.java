/*
 * Declares the command that fetches liked-list data for several events in one request.
 * LikedFriendsMapParser parses the reply into a LikedFriendsMap.
 */
package com.netease.lemon.network.rpc.command.home;

import com.netease.lemon.meta.vo.calendar.LikedFriendsMap;
import com.netease.lemon.network.parser.impl.LikedFriendsMapParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * Marked not cacheable, unlike the single-event liked-friends command.
 */
@CommandConfig(url = "/xhr/calendar/event/liked-list.do", cacheable = false)
public interface EventLikedListCommand extends BaseCommand {

	/**
	 * eventId and calendarId are both Long arrays, so several events can go in one call. page and
	 * size are primitive ints and always carry a value.
	 */
	@ResultParser(parser = LikedFriendsMapParser.class)
	public LikedFriendsMap excute(@RequestParam(name = "eventId")
								  Long[] eventId,
								  @RequestParam(name = "calendarId")
								  Long[] calendarId,
								  @RequestParam(name = "page")
								  int page,
								  @RequestParam(name = "size")
								  int size);

}
