/*
 * Describes the call that lists one user's photos at the getPhotos path, only through annotations
 * on an interface with no body.
 */
package com.netease.lemon.storage.rpc.command.album;

import com.netease.lemon.meta.vo.Photo;
import com.netease.lemon.storage.parser.impl.list.PhotoListParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

import java.util.List;

@RpcService(path = "/xhr/photo/getPhotos.do", requireLogin = false)
public interface GetPhotosCommand extends RpcCommand {

    /**
     * PhotoListParser is named as the parser for the List of Photo, and the only argument goes
     * under userId.
     */
    @RpcParser(parser = PhotoListParser.class)
    public List<Photo> excute(@RpcParam(name = "userId") long userId);
}
