/*
 * Declares a portrait upload that sends a File together with product and uid strings to an
 * absolute path. CheckStatusParser reduces the response to a Boolean.
 */
package com.netease.lemon.storage.rpc.command.upload;

import com.netease.lemon.storage.parser.impl.CheckStatusParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

import java.io.File;

@RpcService(path = "http://config.mail.example/settings/face/uploadSelfOne.do", requireLogin = false)
public interface UserPortraitUploadCommand extends RpcCommand {

	/**
	 * Only this file parameter declares a mimeType, image/jpeg; product and uid are plain strings.
	 */
	@RpcParser(parser = CheckStatusParser.class)
	Boolean excute(@RpcParam(name = "file", mimeType = "image/jpeg") File file, @RpcParam(name = "product") String product,
			@RpcParam(name = "uid") String uid);

}
