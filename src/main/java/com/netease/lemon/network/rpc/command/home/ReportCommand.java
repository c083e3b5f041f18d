/*
 * Declares the report call, with usePost set to false. It names a target by id, policy id and
 * ReportTargetType, adds a ReportType and free-text content, and CheckStatusParser reduces the
 * reply to a boolean.
 */
package com.netease.lemon.network.rpc.command.home;

import com.netease.lemon.meta.vo.ReportTargetType;
import com.netease.lemon.meta.vo.ReportType;
import com.netease.lemon.network.parser.impl.CheckStatusParser;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * 举报
 */
@CommandConfig(path="/xhr/user/report.do",usePost=false)
public interface ReportCommand extends BaseCommand {

    /**
     * targetId and targetPolicyId are primitive longs and cannot be null. targetType and
     * reportType are passed as ReportTargetType and ReportType objects rather than strings.
     * content and token are plain Strings.
     */
    @ResultParser(parser=CheckStatusParser.class)
    public boolean excute (@RequestParam(name="targetId") long targetId 
            ,@RequestParam(name="targetPolicyId") long targetPolicyId 
            ,@RequestParam(name="targetType") ReportTargetType targetType
            ,@RequestParam(name="reportType") ReportType reportType
            ,@RequestParam(name="content") String content
            ,@RequestParam(name="token") String token 
            );
}
