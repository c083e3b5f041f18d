/*
 * Declares a call, with usePost set to true, that ignores or restores events in bulk. It sends
 * lists of event and calendar ids with a flag and a token, and CheckStatusParser turns the reply
 * into a boolean.
 */
package com.netease.lemon.network.rpc.command.home;

import com.netease.lemon.network.parser.impl.CheckStatusParser;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.command.BaseCommand;

import java.util.List;

/** 忽略或恢复活动
 */
@CommandConfig(path="/xhr/calendar/event/ignore.do",usePost=true)
public interface IgnoreEventsCommand extends BaseCommand {

    /**
     * The Java parameter ignoreOrResume is sent under the name active, so its meaning in the
     * request follows that name. eventIds and calendarIds are lists sent under the singular names
     * eventId and calendarId.
     */
    @ResultParser(parser=CheckStatusParser.class)
    public boolean excute (@RequestParam(name="eventId") List<Long> eventIds 
            ,@RequestParam(name="calendarId") List<Long> calendarIds 
            ,@RequestParam(name="active") boolean ignoreOrResume
            ,@RequestParam(name="token") String token 
            );
}
