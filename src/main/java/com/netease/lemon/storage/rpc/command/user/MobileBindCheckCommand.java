/*
 * Declares a check on a phone number, sent as pn, whose result MobileCheckResultParser reduces to
 * a boolean.
 */
package com.netease.lemon.storage.rpc.command.user;

import com.netease.lemon.storage.parser.impl.MobileCheckResultParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "http://mbind.mail.example/mbind/qu.do", requireLogin = false)
public interface MobileBindCheckCommand extends RpcCommand{
	
	/**
	 * This uses the same path and pn parameter as FindNeteaseDomainCommand but returns a primitive
	 * boolean instead of a string.
	 */
	@RpcParser(parser = MobileCheckResultParser.class)
	boolean excute(@RpcParam(name = "pn") String phoneNumber);
}
