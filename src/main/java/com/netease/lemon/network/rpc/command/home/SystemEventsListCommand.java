/*
 * Declares the call for system events between a start and an end date. EventVOListParser turns the
 * reply into a list of EventVO.
 */
package com.netease.lemon.network.rpc.command.home;

import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.network.parser.impl.list.EventVOListParser;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.command.BaseCommand;

import java.util.List;

/**
 * 获取系统活动列表
 */
@CommandConfig(path="/xhr/calendar/systemEvents.do",usePost=false)
public interface SystemEventsListCommand extends BaseCommand {


    /**
     * startDate and endDate are plain Strings, so nothing in this interface checks their format or
     * their order. Whatever text the caller passes is sent under these two names.
     */
    @ResultParser(parser=EventVOListParser.class)
    public List<EventVO> excute (@RequestParam(name="startDate") String startDate 
            ,@RequestParam(name="endDate") String endDate
            );
}
