/*
 * Movie hint lookup, declared through annotations only, that returns an array of MovieVO.
 */
package com.netease.lemon.storage.rpc.command.business;

import com.netease.lemon.meta.vo.MovieVO;
import com.netease.lemon.storage.parser.impl.FindMovieParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/hint/movie.do", requireLogin = false)
public interface FindMovieCommand extends RpcCommand {

    /**
     * The single input string goes under input, and FindMovieParser is the declared parser.
     */
    @RpcParser(parser = FindMovieParser.class)
    public MovieVO[] excute(@RpcParam(name = "input") String input);
}
