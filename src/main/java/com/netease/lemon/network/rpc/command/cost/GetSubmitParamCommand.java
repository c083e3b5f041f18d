/*
 * Declares a remote command that takes a points count, a bank code and a mobile flag and yields a
 * String built by EPay163UrlParser.
 */
package com.netease.lemon.network.rpc.command.cost;

import com.netease.lemon.network.parser.impl.EPay163UrlParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

@CommandConfig(value ="/xhr/pay/submitParam.do", secure = false)
public interface GetSubmitParamCommand  extends BaseCommand{
	/**
	 * points is a primitive int and mobile a primitive boolean, so both always hold a value;
	 * bankCode is a string.
	 */
	@ResultParser(value = EPay163UrlParser.class)
	public String excute(@RequestParam(value = "points") int points, @RequestParam(value = "bankCode") String bankCode, @RequestParam(value = "mobile") boolean mobile);
}
