/*
 * Interface with no body that describes the photo delete call through its annotations, which are
 * kept at runtime.
 */
package com.netease.lemon.storage.rpc.command.album;

import com.netease.lemon.storage.parser.impl.CheckStatusParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/photo/delete.do", requireLogin = false)
public interface DeletePhotoCommand extends RpcCommand {

    /**
     * CheckStatusParser is named for the Boolean result, and the photo id is bound to the name id
     * rather than photoId.
     */
    @RpcParser(parser = CheckStatusParser.class)
    public Boolean excute(@RpcParam(name = "id") long photoId, @RpcParam(name = "userId") long userId);
}
