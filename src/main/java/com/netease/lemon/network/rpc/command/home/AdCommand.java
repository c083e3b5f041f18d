/*
 * Declares the command that fetches ads as an AdVO array.
 */
package com.netease.lemon.network.rpc.command.home;

import com.netease.lemon.meta.vo.AdVO;
import com.netease.lemon.network.parser.impl.AdVOParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * No cacheable attribute is given, so whatever default CommandConfig defines applies.
 */
@CommandConfig(url = "/xhr/hot/ads.do")
public interface AdCommand extends BaseCommand {

	/**
	 * Takes no arguments.
	 */
	@ResultParser(parser = AdVOParser.class)
	public AdVO[] execute();

}
