/*
 * Declares the feedback call on /xhr/user/mFeedback.do. It sends a subject string and a content
 * string as named request parameters.
 */
package com.netease.lemon.network.rpc.command.basic;

import com.netease.lemon.network.parser.impl.CheckStatusParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * 对应路径到/xhr/user/mFeedback.do的命令
 */
@CommandConfig(path = "/xhr/user/mFeedback.do", flag = false)
public interface FeedBackCommand extends BaseCommand {
    /**
     * CheckStatusParser maps the response to the Boolean status that excute returns for the
     * submission.
     */
    @ResultParser(parser = CheckStatusParser.class)
    Boolean excute(@RequestParam(name = "subject") String subject, @RequestParam(name = "content") String content);
}
