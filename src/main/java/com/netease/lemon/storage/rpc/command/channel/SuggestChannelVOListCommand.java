/*
 * Channel suggest call that takes no arguments, declared only through annotations on an interface.
 */
package com.netease.lemon.storage.rpc.command.channel;

import com.netease.lemon.meta.vo.ChannelVO;
import com.netease.lemon.storage.parser.impl.list.ChannelVOListParser;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

import java.util.List;

@RpcService(path = "/xhr/channel/suggest.do", requireLogin = false)
public interface SuggestChannelVOListCommand extends RpcCommand {

    /**
     * Reuses ChannelVOListParser, so it returns the same List of ChannelVO as the channel list
     * call.
     */
    @RpcParser(parser = ChannelVOListParser.class)
    public List<ChannelVO> excute();
}
