/*
 * Declares a request that checks a verification code against a mobile number and product,
 * returning a RegResult through the same parser as the code-send and registration commands.
 */
package com.netease.lemon.storage.rpc.command.user;

import com.netease.lemon.meta.vo.RegResult;
import com.netease.lemon.storage.parser.impl.RegResultPaser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "https://ssl.mail.example/security.mail.example/mobileserv/msCodeValidate.do", requireLogin = false)
public interface ValidateVCodeCommand extends RpcCommand {

	/**
	 * All three parameters are strings.
	 */
	@RpcParser(parser = RegResultPaser.class)
	RegResult excute(@RpcParam(name = "mobile") String mobile, @RpcParam(name = "vcode") String vcode, @RpcParam(name = "product") String product);
}
