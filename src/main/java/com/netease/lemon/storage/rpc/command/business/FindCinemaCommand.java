/*
 * Cinema hint lookup, declared through annotations, that returns an array of CinemaVO rather than
 * a List.
 */
package com.netease.lemon.storage.rpc.command.business;

import com.netease.lemon.meta.vo.CinemaVO;
import com.netease.lemon.storage.parser.impl.FindCinemaParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/hint/cinema.do", requireLogin = false)
public interface FindCinemaCommand extends RpcCommand {

    /**
     * The geo id and the typed input go under geoId and input, and FindCinemaParser is the
     * declared parser.
     */
    @RpcParser(parser = FindCinemaParser.class)
    public CinemaVO[] excute(@RpcParam(name = "geoId") long  geoId, @RpcParam(name = "input") String input);
}
