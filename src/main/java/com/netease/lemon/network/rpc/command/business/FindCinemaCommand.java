/*
 * Declares a remote command that takes a geo id and an input string and yields an array of
 * CinemaVO, which FindCinemaParser builds from the response.
 */
package com.netease.lemon.network.rpc.command.business;

import com.netease.lemon.meta.vo.CinemaVO;
import com.netease.lemon.network.parser.impl.FindCinemaParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

@CommandConfig(value ="/xhr/hint/cinema.do", secure = false)
public interface FindCinemaCommand  extends BaseCommand{
	/**
	 * Each argument goes out under the name in its RequestParam annotation; geoId is a primitive
	 * long, so it always holds a value.
	 */
	@ResultParser(value = FindCinemaParser.class)
	public CinemaVO[] excute(@RequestParam(value = "geoId")long geoId,@RequestParam(value = "input")String input);
}
