/*
 * Channel list call that takes no arguments, declared only through annotations.
 */
package com.netease.lemon.storage.rpc.command.channel;

import com.netease.lemon.meta.vo.ChannelVO;
import com.netease.lemon.storage.parser.impl.list.ChannelVOListParser;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

import java.util.List;

@RpcService(path = "/xhr/channel/list.do", requireLogin = false)
public interface ChannelVOListCommand extends RpcCommand {

    /**
     * ChannelVOListParser is the declared parser, and SuggestChannelVOListCommand names it too.
     */
    @RpcParser(parser = ChannelVOListParser.class)
    public List<ChannelVO> excute();
}
