/*
 * Declares the command that fetches unread counts, which UnreadCntParser parses into an UnreadCnt.
 */
package com.netease.lemon.network.rpc.command.eventnews;

import com.netease.lemon.meta.vo.UnreadCnt;
import com.netease.lemon.network.parser.impl.UnreadCntParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * The path is under /xhr/msgcnt/, unlike the eventnews commands beside it. Marked not cacheable.
 */
@CommandConfig(url = "/xhr/msgcnt/getUnreadCnt.do", cacheable = false)
public interface GetUnreadCntCommand extends BaseCommand {

    /**
     * The single primitive boolean separate always carries a value, true or false. There is no
     * token or paging argument.
     */
    @ResultParser(parser = UnreadCntParser.class)
    public UnreadCnt excute(
            @RequestParam(name = "separate")
            boolean separate);

}
