/*
 * Declares the command that pages through the liked-friends list of one calendar event, returned
 * as a SearchResult of UserOutline.
 */
package com.netease.lemon.network.rpc.command.home;

import com.netease.lemon.meta.vo.calendar.UserOutline;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.network.parser.impl.searchresult.UserOutlineSearchResultParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * Marked cacheable, unlike the other event commands, which share this setting only with the
 * future-events commands.
 */
@CommandConfig(url = "/xhr/calendar/event/liked-friends.do", cacheable = true)
public interface EventLikedFriendsCommand extends BaseCommand {

	/**
	 * UserOutlineSearchResultParser builds the result. The event is addressed by the primitive
	 * eventId and calendarId. cursor and isMale are boxed, so either may be null, which gives
	 * isMale three states that a primitive could not express. page and size are primitive ints and
	 * always carry a value.
	 */
	@ResultParser(parser = UserOutlineSearchResultParser.class)
	public SearchResult<UserOutline> excute(@RequestParam(name = "eventId")
                                            long eventId,
                                            @RequestParam(name = "calendarId")
                                            long calendarId,
                                            @RequestParam(name = "cursor")
                                            Long cursor,
                                            @RequestParam(name = "isMale")
                                            Boolean isMale,
                                            @RequestParam(name = "page")
                                            int page,
                                            @RequestParam(name = "size")
                                            int size);

}
