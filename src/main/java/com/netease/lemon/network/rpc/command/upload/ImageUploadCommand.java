/*
 * Declares an asynchronous image upload: the File argument is sent as the multipart part file to a
 * path under serverUri, and StringParser produces the returned String.
 */
package com.netease.lemon.network.rpc.command.upload;

import com.netease.lemon.network.parser.impl.StringParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

import java.io.File;

@CommandConfig(url = "/xhr/upload/img.do", sync = false)
public interface ImageUploadCommand extends BaseCommand {
    @ResultParser(parser = StringParser.class)
    public String excute(@RequestParam(name = "file") File f);

}
