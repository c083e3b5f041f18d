/*
 * Declares an image upload that sends one File under the parameter name file and returns the
 * string produced by StringParser.
 */
package com.netease.lemon.storage.rpc.command.upload;

import com.netease.lemon.storage.parser.impl.StringParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

import java.io.File;

@RpcService(path = "/xhr/upload/img.do", requireLogin = false)
public interface ImageUploadCommand extends RpcCommand {

	/**
	 * No mimeType is set on this file parameter, unlike the portrait upload.
	 */
	@RpcParser(parser = StringParser.class)
	String excute(@RpcParam(name = "file") File file);
}
