/*
 * Declares the photo delete call on the /xhr/photo/delete.do path. It sends the photo id and the
 * user id as named request parameters.
 */
package com.netease.lemon.network.rpc.command.album;

import com.netease.lemon.network.parser.impl.CheckStatusParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * URL对应的命令，返回删除结果
 */
@CommandConfig(path = "/xhr/photo/delete.do", flag = false)
public interface DeletePhotoCommand extends BaseCommand {
    /**
     * CheckStatusParser turns the response into the Boolean outcome that excute returns for the
     * delete.
     */
    @ResultParser(parser = CheckStatusParser.class)
    Boolean excute(@RequestParam(name = "id") long id, @RequestParam(name = "userId") long userId);
}
