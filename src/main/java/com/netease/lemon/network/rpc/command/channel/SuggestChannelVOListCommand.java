/*
 * Declares a no-argument remote command that yields a List of ChannelVO through
 * ChannelVOListParser.
 */
package com.netease.lemon.network.rpc.command.channel;

import com.netease.lemon.meta.vo.ChannelVO;
import com.netease.lemon.network.parser.impl.list.ChannelVOListParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

import java.util.List;

@CommandConfig(value = "/xhr/channel/suggest.do", secure = false)
public interface SuggestChannelVOListCommand  extends BaseCommand{
	/**
	 * The parser is shared with ChannelVOListCommand, so both commands yield the same result type
	 * from their different paths.
	 */
	@ResultParser(value = ChannelVOListParser.class)
	public List<ChannelVO> excute();
}
