/*
 * Declares the call to /xhr/sys/clientVersion.do that asks the server for the newest client
 * version for a given client id.
 */
package com.netease.lemon.network.rpc.command.basic;

import com.netease.lemon.meta.vo.ClientVersion;
import com.netease.lemon.network.parser.impl.ClientVersionParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * URL对应的命令,获得服务端的最新客户端版本
 */
@CommandConfig(path = "/xhr/sys/clientVersion.do", flag = false)
public interface GetLastestClientVersionCommand extends BaseCommand {
    /**
     * ClientVersionParser reads the response into the ClientVersion returned by excute.
     */
    @ResultParser(parser = ClientVersionParser.class)
    ClientVersion excute(@RequestParam(name = "clientId") String clientId);
}
