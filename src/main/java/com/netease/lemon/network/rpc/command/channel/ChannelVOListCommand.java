/*
 * Declares a no-argument remote command that yields a List of ChannelVO, parsed by
 * ChannelVOListParser.
 */
package com.netease.lemon.network.rpc.command.channel;

import com.netease.lemon.meta.vo.ChannelVO;
import com.netease.lemon.network.parser.impl.list.ChannelVOListParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

import java.util.List;

@CommandConfig(value = "/xhr/channel/list.do", secure = false)
public interface ChannelVOListCommand  extends BaseCommand{
	/**
	 * SuggestChannelVOListCommand has the same parser and signature and differs only in its path.
	 */
	@ResultParser(value = ChannelVOListParser.class)
	public List<ChannelVO> excute();
}
