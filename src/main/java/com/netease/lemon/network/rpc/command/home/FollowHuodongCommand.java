/*
 * Declares the command that follows an activity identified by its id.
 */
package com.netease.lemon.network.rpc.command.home;

import com.netease.lemon.network.parser.impl.CheckStatusParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * Marked not cacheable. The path sits beside the activity get and follower endpoints.
 */
@CommandConfig(url = "/xhr/activity/follow.do", cacheable = false)
public interface FollowHuodongCommand extends BaseCommand {

	/**
	 * The method is void, so no parsed status from CheckStatusParser reaches the caller.
	 */
	@ResultParser(parser = CheckStatusParser.class)
	public void execute(@RequestParam(name = "activityId")
						long activityId);

}
