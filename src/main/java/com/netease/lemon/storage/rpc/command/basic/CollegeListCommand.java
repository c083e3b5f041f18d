/*
 * Describes the lookup of colleges under one university at the geo college path, using runtime
 * annotations only.
 */
package com.netease.lemon.storage.rpc.command.basic;

import com.netease.lemon.meta.po.College;
import com.netease.lemon.storage.parser.impl.list.CollegeListParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

import java.util.List;

@RpcService(path = "/xhr/geo/college.do",requireLogin = false)
public interface CollegeListCommand extends RpcCommand {

    /**
     * The university id goes under universityId, and CollegeListParser is named as the parser for
     * the List of College.
     */
    @RpcParser(parser = CollegeListParser.class)
    public List<College> excute(@RpcParam(name = "universityId") long universityId);
}
