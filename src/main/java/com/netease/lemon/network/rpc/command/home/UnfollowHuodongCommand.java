/*
 * Declares the call that unfollows an activity by its id, with usePost set to false.
 */
package com.netease.lemon.network.rpc.command.home;

import com.netease.lemon.network.parser.impl.CheckStatusParser;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * 取消关注活动
 */
@CommandConfig(path="/xhr/activity/unfollow.do",usePost=false)
public interface UnfollowHuodongCommand extends BaseCommand {

    /**
     * Only activityId is sent, as a primitive long. No token parameter is declared, unlike the
     * user unfollow call. The method is void, so callers get no result value back.
     */
    @ResultParser(parser=CheckStatusParser.class)
    public void execute(@RequestParam(name="activityId") long activityId);
}
