/*
 * Declares the query for the latest client version at the sys clientVersion path, with no code of
 * its own.
 */
package com.netease.lemon.storage.rpc.command.basic;

import com.netease.lemon.meta.vo.ClientVersion;
import com.netease.lemon.storage.parser.impl.ClientVersionParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/sys/clientVersion.do", requireLogin = false)
public interface GetLastestClientVersionCommand extends RpcCommand {

    /**
     * The client id string goes under clientId, and ClientVersionParser is named as the parser for
     * the ClientVersion result.
     */
    @RpcParser(parser = ClientVersionParser.class)
    public ClientVersion excute(@RpcParam(name = "clientId") String clientId);

}
