/*
 * Restaurant lookup at the dianping findBusinesses path, returning an array of RestaurantVO and
 * declared only through annotations.
 */
package com.netease.lemon.storage.rpc.command.business;

import com.netease.lemon.meta.vo.RestaurantVO;
import com.netease.lemon.storage.parser.impl.FindRestaurantParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/dianping/findBusinesses.do", requireLogin = false)
public interface FindRestaurantCommand extends RpcCommand {

    /**
     * All query data goes as one string under the name param, and FindRestaurantParser is the
     * declared parser.
     */
    @RpcParser(parser = FindRestaurantParser.class)
    public RestaurantVO[] excute(@RpcParam(name = "param") String param);
}
