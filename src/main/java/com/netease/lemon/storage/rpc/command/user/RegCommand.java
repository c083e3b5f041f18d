/*
 * Declares a registration request that sends a mobile number, an md5sign value, a validfrom
 * string, a password field named pawd and a product. It returns the RegResult that RegResultPaser
 * builds.
 */
package com.netease.lemon.storage.rpc.command.user;

import com.netease.lemon.meta.vo.RegResult;
import com.netease.lemon.storage.parser.impl.RegResultPaser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "https://ssl.mail.example/security.mail.example/mobileserv/msActivateMm.do", requireLogin = false)
public interface RegCommand extends RpcCommand {

	/**
	 * Every parameter here is a String, and validfrom is passed as text rather than a number.
	 */
	@RpcParser(parser = RegResultPaser.class)
	 RegResult excute(@RpcParam(name = "mobile") String mobile, @RpcParam(name = "md5sign") String md5sign, @RpcParam(name = "validfrom") String validfrom,
			@RpcParam(name = "pawd") String pawd, @RpcParam(name = "product") String product);

}
