/*
 * Declares the command that loads one activity by id and parses it with ActivityVOParser into an
 * ActivityVO.
 */
package com.netease.lemon.network.rpc.command.home;

import com.netease.lemon.meta.vo.ActivityVO;
import com.netease.lemon.network.parser.impl.ActivityVOParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * Marked not cacheable.
 */
@CommandConfig(url = "/xhr/activity/get.do", cacheable = false)
public interface ActivityCommand extends BaseCommand {

	/**
	 * The method is named execute, not excute as in the calendar and message commands. The
	 * primitive activityId is the only argument, and no token is sent.
	 */
	@ResultParser(parser = ActivityVOParser.class)
	public ActivityVO execute(@RequestParam(name = "activityId")
							  long activityId);

}
