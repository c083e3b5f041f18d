/*
 * Calendar list call that takes no arguments, at the calendar list path, declared only through
 * annotations.
 */
package com.netease.lemon.storage.rpc.command.channel;

import com.netease.lemon.meta.vo.calendar.UserCalendarVO;
import com.netease.lemon.storage.parser.impl.list.UserCalendarVOListParser;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

import java.util.List;

@RpcService(path = "/xhr/calendar/list.do", requireLogin = false)
public interface UserCalendarVOListCommand extends RpcCommand {

    /**
     * UserCalendarVOListParser is named as the parser for the List of UserCalendarVO.
     */
    @RpcParser(parser = UserCalendarVOListParser.class)
    public List<UserCalendarVO> excute();
}
