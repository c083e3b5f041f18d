/*
 * Describes a photo upload whose single argument is a File rather than a plain value, using
 * annotations and no code.
 */
package com.netease.lemon.storage.rpc.command.album;

import com.netease.lemon.meta.vo.Photo;
import com.netease.lemon.storage.parser.impl.PhotoParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

import java.io.File;

@RpcService(path = "/xhr/photo/upload.do", requireLogin = false)
public interface UploadPhotoCommand extends RpcCommand {

    /**
     * The file argument goes under the name file with mimeType image/jpeg, and PhotoParser is
     * named for the returned Photo.
     */
    @RpcParser(parser = PhotoParser.class)
    public Photo excute(@RpcParam(name = "file", mimeType = "image/jpeg") File file);
}
