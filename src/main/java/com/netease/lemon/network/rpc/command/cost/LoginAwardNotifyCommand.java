/*
 * Declares a no-argument remote command whose outcome CheckStatusParser turns into a Boolean.
 */
package com.netease.lemon.network.rpc.command.cost;

import com.netease.lemon.network.parser.impl.CheckStatusParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

@CommandConfig(value = "/xhr/user/loginAwardNotify.do", secure = true)
public interface LoginAwardNotifyCommand extends BaseCommand{
	/**
	 * No request parameters are declared, so the call carries no arguments of its own.
	 */
	@ResultParser(value = CheckStatusParser.class)
	public Boolean excute();
}
