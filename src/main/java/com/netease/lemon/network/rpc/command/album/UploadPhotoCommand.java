/*
 * Declares the photo upload call on /xhr/photo/upload.do. It sends one local file under the
 * request parameter name file.
 */
package com.netease.lemon.network.rpc.command.album;

import com.netease.lemon.meta.vo.Photo;
import com.netease.lemon.network.parser.impl.PhotoParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

import java.io.File;

/**
 * URL对应的命令，返回上传结果
 */
@CommandConfig(path = "/xhr/photo/upload.do", flag = false)
public interface UploadPhotoCommand extends BaseCommand {
    /**
     * The file part is tagged with the image/jpeg content type, and PhotoParser reads the response
     * into the returned Photo.
     */
    @ResultParser(parser = PhotoParser.class)
    Photo excute(@RequestParam(name = "file", contentType = "image/jpeg") File file);
}
