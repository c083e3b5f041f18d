/*
 * Feedback call with a subject and a content string, declared only through annotations on an
 * interface.
 */
package com.netease.lemon.storage.rpc.command.basic;

import com.netease.lemon.storage.parser.impl.CheckStatusParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/user/mFeedback.do", requireLogin = false)
public interface FeedBackCommand extends RpcCommand {

    /**
     * Both strings keep their own names as parameter names, and CheckStatusParser is named for the
     * Boolean result.
     */
    @RpcParser(parser = CheckStatusParser.class)
    public Boolean excute(@RpcParam(name = "subject") String subject, @RpcParam(name = "content") String content);
}
