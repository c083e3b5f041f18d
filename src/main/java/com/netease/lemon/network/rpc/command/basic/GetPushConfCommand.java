/*
 * Declares the call to /xhr/push/genconf.do that asks the server for a push configuration.
 */
package com.netease.lemon.network.rpc.command.basic;

import com.netease.lemon.meta.vo.PushConf;
import com.netease.lemon.network.parser.impl.PushConfParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * URL对应的命令，返回推送配置
 */
@CommandConfig(path = "/xhr/push/genconf.do", flag = false)
public interface GetPushConfCommand extends BaseCommand {
    /**
     * The token, type and isDev values are all sent as strings, even the isDev value.
     * PushConfParser reads the response into the returned PushConf.
     */
    @ResultParser(parser = PushConfParser.class)
    PushConf excute(@RequestParam(name = "token") String token, @RequestParam(name = "type") String type,
            @RequestParam(name = "isDev") String isDev);
}
