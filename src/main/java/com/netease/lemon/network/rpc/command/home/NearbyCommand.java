/*
 * Declares the nearby-events query, with usePost set to true, and NearbyResultParser turns the
 * reply into a NearbyResult. Its single method is named execute, unlike the excute used by most
 * sibling commands, and takes ten filter, sort and paging arguments.
 */
package com.netease.lemon.network.rpc.command.home;

import com.netease.lemon.meta.vo.NearbyResult;
import com.netease.lemon.network.parser.impl.NearbyResultParser;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.command.BaseCommand;

import java.util.List;

/** 获取附近的活动
 */
@CommandConfig(path="/xhr/calendar/nearbyV2.do",usePost=true)
public interface NearbyCommand extends BaseCommand {

   /**
    * Every argument except sortType is a boxed type and may be passed as null; sortType is a
    * primitive int and always holds a value. eventTypes is a List sent under the singular name
    * eventType. cursor sits alongside page and size as a further paging input.
    */
   @ResultParser(parser=NearbyResultParser.class)
    public NearbyResult execute(@RequestParam(name="geoId")Long geoId
            ,@RequestParam(name="universityId")Long universityId
            ,@RequestParam(name="eventType")List<Integer> eventTypes
            ,@RequestParam(name="creatorGender")Integer creatorGender
            ,@RequestParam(name="sortType") int sortType
            ,@RequestParam(name="cursor")Long cursor
            ,@RequestParam(name="page")Integer page
            ,@RequestParam(name="size")Integer size
            ,@RequestParam(name="updateConfig")String updateConfig
            ,@RequestParam(name="likedSize")Integer likedSize
            );
}
