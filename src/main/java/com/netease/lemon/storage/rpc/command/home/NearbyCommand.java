/*
 * Declares the nearby call, which requires login and returns a NearbyResult built by
 * NearbyResultParser.
 */
package com.netease.lemon.storage.rpc.command.home;

import com.netease.lemon.meta.vo.NearbyResult;
import com.netease.lemon.storage.parser.impl.NearbyResultParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/calendar/nearbyV2.do", requireLogin = true)
public interface NearbyCommand extends RpcCommand {

    /**
     * geoId and cursor are boxed Longs and may be null; updateConfig is passed as a plain string.
     */
    @RpcParser(parser = NearbyResultParser.class)
    NearbyResult excute(@RpcParam(name = "geoId") Long geoId,
                        @RpcParam(name = "cursor") Long cursor,
                        @RpcParam(name = "updateConfig") String updateConfig);
}
