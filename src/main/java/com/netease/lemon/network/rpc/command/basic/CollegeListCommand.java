/*
 * Declares the call to /xhr/geo/college.do that lists the colleges of one university. The
 * university is chosen by the universityId request parameter.
 */
package com.netease.lemon.network.rpc.command.basic;

import com.netease.lemon.meta.po.College;
import com.netease.lemon.network.parser.impl.list.CollegeListParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

import java.util.List;

/**
 * URL对应的命令，返回学院列表
 */
@CommandConfig(path = "/xhr/geo/college.do", flag = false)
public interface CollegeListCommand extends BaseCommand {
    /**
     * CollegeListParser reads the response into the returned list of College objects.
     */
    @ResultParser(parser = CollegeListParser.class)
    List<College> excute(@RequestParam(name = "universityId") long universityId);
}
