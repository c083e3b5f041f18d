/*
 * Declares the call that marks new-follower messages as read. IntegerParser turns the reply into
 * an int.
 */
package com.netease.lemon.network.rpc.command.relation;

import com.netease.lemon.network.parser.impl.IntegerParser;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * 将新粉丝消息标记为已读
 */
@CommandConfig(path="/xhr/relation/markNewFollowerMsgRead.do",usePost=false)
public interface MarkNewFollowerMsgReadCommand extends BaseCommand {


    /**
     * id is a boxed Long and may be null, while token is a String. The int result is whatever
     * IntegerParser extracts, and this interface does not fix its meaning.
     */
    @ResultParser(parser=IntegerParser.class)
    public int excute(@RequestParam(name="id") Long id
                    ,@RequestParam(name="token") String token
                );
}
