/*
 * Declares a remote command that takes geo, university and event ids, the event creation time and
 * a list of points, and returns the value that JSONObjectParser produces from the response.
 */
package com.netease.lemon.network.rpc.command.cost;

import com.netease.lemon.network.parser.impl.JSONObjectParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

import java.util.List;

@CommandConfig(value ="/xhr/calendar/expectedRank.do", secure = true)
public interface ExpectedRankCommand  extends BaseCommand{
	/**
	 * geoId and universityId are boxed Long and may be null; eventId and eventCreateTime are
	 * primitive long; points is a List of Integer sent under the name points.
	 */
	@ResultParser(value = JSONObjectParser.class)
	public b.b.c excute(	@RequestParam(value = "geoId") Long geoId,@RequestParam(value = "universityId") Long universityId, 
										@RequestParam(value = "eventId") long eventId, 
										@RequestParam(value = "eventCreateTime") long eventCreateTime,
										@RequestParam(value = "points") List<Integer> points);
}
