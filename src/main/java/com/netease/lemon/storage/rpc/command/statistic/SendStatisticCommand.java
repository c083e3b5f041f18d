/*
 * Declares a request that sends one string of statistics data and gets back a Boolean from
 * StatisticParser.
 */
package com.netease.lemon.storage.rpc.command.statistic;

import com.netease.lemon.storage.parser.impl.StatisticParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

/**
 * Unlike the relative paths of most other commands, this path is absolute, and it is the only
 * service here that sets a form-urlencoded content type and an xNtes value.
 */
@RpcService(path = "https://upload.stats.example/upload?app=YOUR_APP_ID", requireLogin = false, contentType = "application/x-www-form-urlencoded", xNtes = "RECORD_ACCOUNT")
public interface SendStatisticCommand extends RpcCommand {

	@RpcParser(parser = StatisticParser.class)
	Boolean excute(@RpcParam(name = "data") String data);
}
