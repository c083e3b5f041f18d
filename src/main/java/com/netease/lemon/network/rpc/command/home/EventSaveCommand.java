/*
 * Declares the command that saves a calendar event from a prepared request body. It returns the
 * resulting EventVO, parsed by EventVOParser.
 */
package com.netease.lemon.network.rpc.command.home;

import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.network.parser.impl.EventVOParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * Sets the content type to JSON in UTF-8, the only command here that overrides contentType.
 */
@CommandConfig(url = "/xhr/calendar/event/save.do", cacheable = false, contentType = "application/json;charset=UTF-8")
public interface EventSaveCommand extends BaseCommand {

	/**
	 * The char[] argument is flagged body = true with an empty name, which sets it apart from the
	 * named fields. The token stays a normal named parameter.
	 */
	@ResultParser(parser = EventVOParser.class)
	public EventVO excute(@RequestParam(name = "", body = true)
						  char[] body,
						  @RequestParam(name = "token")
						  String token);
	
}
