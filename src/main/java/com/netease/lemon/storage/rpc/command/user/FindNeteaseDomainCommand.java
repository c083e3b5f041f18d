/*
 * Declares a lookup keyed by a phone number, sent as pn, that returns a string produced by
 * FindNeteaseDomainParser.
 */
package com.netease.lemon.storage.rpc.command.user;

import com.netease.lemon.storage.parser.impl.FindNeteaseDomainParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

/**
 * The path is the same as MobileBindCheckCommand's, and this is the only service here that sets no
 * requireLogin value.
 */
@RpcService(path = "http://mbind.mail.example/mbind/qu.do")
public interface FindNeteaseDomainCommand extends RpcCommand {

	@RpcParser(parser = FindNeteaseDomainParser.class)
	String execute(@RpcParam(name = "pn") String phoneNumber);
}
