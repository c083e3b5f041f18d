/*
 * Declares the command that sends direct-message text content to one user through the send
 * endpoint.
 */
package com.netease.lemon.network.rpc.command.directmsg;

import com.netease.lemon.meta.vo.DirectMsgVO;
import com.netease.lemon.network.parser.impl.DirectMsgVOParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * Marked not cacheable.
 */
@CommandConfig(url = "/xhr/dm/send.do", cacheable = false)
public interface SendMsgCommand extends BaseCommand {

    /**
     * Unlike the delete and mark-read commands, which return a Boolean status, this parses the
     * reply with DirectMsgVOParser into a DirectMsgVO. The three arguments go out as userId,
     * content and token.
     */
    @ResultParser(parser = DirectMsgVOParser.class)
    public DirectMsgVO excute(
            @RequestParam(name = "userId")
            long userId,
            @RequestParam(name = "content")
            String content,
            @RequestParam(name = "token")
            String token);

}
