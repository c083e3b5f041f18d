/*
 * Declares an asynchronous portrait upload to an absolute URL, with the image as a multipart file
 * part and product and uid as form values.
 */
package com.netease.lemon.network.rpc.command.upload;

import com.netease.lemon.network.parser.impl.CheckStatusParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

import java.io.File;

@CommandConfig(url = "https://config.mail.portal.example/settings/face/uploadSelfOne.do", sync = false)
public interface UserPortraitUploadCommand extends BaseCommand {

    /**
     * The file part is tagged image/jpeg because its contentType is set; CheckStatusParser turns
     * the reply into the Boolean result.
     */
    @ResultParser(parser = CheckStatusParser.class)
    public Boolean excute(
            @RequestParam(name = "file", contentType = "image/jpeg") File f,
            @RequestParam(name = "product") String product,
            @RequestParam(name = "uid") String uid);

}
