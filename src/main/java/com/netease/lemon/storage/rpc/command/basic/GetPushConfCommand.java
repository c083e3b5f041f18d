/*
 * Declares the call at the push genconf path that yields a PushConf, with only annotations and no
 * body.
 */
package com.netease.lemon.storage.rpc.command.basic;

import com.netease.lemon.meta.vo.PushConf;
import com.netease.lemon.storage.parser.impl.PushConfParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/push/genconf.do",requireLogin = false)
public interface GetPushConfCommand extends RpcCommand {

    /**
     * Token and type are both strings under their own names, and PushConfParser is the declared
     * parser.
     */
    @RpcParser(parser = PushConfParser.class)
    public PushConf excute(@RpcParam(name = "token") String token, @RpcParam(name = "type") String type);

}
