/*
 * Declares a remote command that takes one string named param and yields an array of RestaurantVO,
 * which FindRestaurantParser builds from the response.
 */
package com.netease.lemon.network.rpc.command.business;

import com.netease.lemon.meta.vo.RestaurantVO;
import com.netease.lemon.network.parser.impl.FindRestaurantParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * The cinema and movie lookups share one path prefix; this command's path does not use it.
 */
@CommandConfig(value ="/xhr/dianping/findBusinesses.do", secure = false)
public interface FindRestaurantCommand  extends BaseCommand{
	/**
	 * The whole query goes out as a single string parameter named param.
	 */
	@ResultParser(value = FindRestaurantParser.class)
	public RestaurantVO[] excute(@RequestParam(value = "param")String param);
}
