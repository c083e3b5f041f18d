/*
 * Declares a remote command that takes one input string and yields an array of MovieVO, which
 * FindMovieParser builds from the response.
 */
package com.netease.lemon.network.rpc.command.business;

import com.netease.lemon.meta.vo.MovieVO;
import com.netease.lemon.network.parser.impl.FindMovieParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

@CommandConfig(value ="/xhr/hint/movie.do", secure = false)
public interface FindMovieCommand  extends BaseCommand{
	/**
	 * Unlike the cinema lookup, no geo id is sent, only the string named input.
	 */
	@ResultParser(value = FindMovieParser.class)
	public MovieVO[] excute(@RequestParam(value = "input")String input);
}
