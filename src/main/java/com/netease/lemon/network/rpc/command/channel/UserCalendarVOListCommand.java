/*
 * Declares a no-argument remote command that yields a List of UserCalendarVO, parsed by
 * UserCalendarVOListParser.
 */
package com.netease.lemon.network.rpc.command.channel;

import com.netease.lemon.meta.vo.calendar.UserCalendarVO;
import com.netease.lemon.network.parser.impl.list.UserCalendarVOListParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

import java.util.List;

/**
 * The path sits under calendar, not channel, although the interface lives in the channel package.
 */
@CommandConfig(value = "/xhr/calendar/list.do", secure = false)
public interface UserCalendarVOListCommand  extends BaseCommand{
	/**
	 * The follow commands return one UserCalendarVO through UserCalendarVOParser; this command
	 * returns a list through the list parser.
	 */
	@ResultParser(value = UserCalendarVOListParser.class)
	public List<UserCalendarVO> excute();
}
