/*
 * Declares a request that sends a verification code for a mobile number and product. The cmm value
 * is an int, and the reply is parsed into a RegResult.
 */
package com.netease.lemon.storage.rpc.command.user;

import com.netease.lemon.meta.vo.RegResult;
import com.netease.lemon.storage.parser.impl.RegResultPaser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "https://ssl.mail.example/security.mail.example/mobileserv/appCodeSend.do", requireLogin = false)
public interface GetVCodeCommand extends RpcCommand {

	/**
	 * RegResultPaser is shared with RegCommand and ValidateVCodeCommand, so all three calls report
	 * their outcome as a RegResult.
	 */
	@RpcParser(parser = RegResultPaser.class)
	RegResult excute(@RpcParam(name = "mobile") String mobile, @RpcParam(name = "product") String product, @RpcParam(name = "cmm") int cmm);
}
