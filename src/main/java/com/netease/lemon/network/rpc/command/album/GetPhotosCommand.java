/*
 * Declares the call that fetches one user's photos from /xhr/photo/getPhotos.do. The photos are
 * selected by the single userId request parameter.
 */
package com.netease.lemon.network.rpc.command.album;

import com.netease.lemon.meta.vo.Photo;
import com.netease.lemon.network.parser.impl.list.PhotoListParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

import java.util.List;

/**
 * URL对应的命令，返回用户的照片列表
 */
@CommandConfig(path = "/xhr/photo/getPhotos.do", flag = false)
public interface GetPhotosCommand extends BaseCommand {
    /**
     * PhotoListParser reads the response into the returned list of Photo objects, one element per
     * photo entry in the reply.
     */
    @ResultParser(parser = PhotoListParser.class)
    List<Photo> excute(@RequestParam(name = "userId") long userId);
}
