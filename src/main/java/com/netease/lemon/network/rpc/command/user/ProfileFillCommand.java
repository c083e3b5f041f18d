/*
 * Declares an asynchronous profile submission to a path under serverUri; it sends seven form
 * values and reports the outcome as a Boolean through CheckStatusParser.
 */
package com.netease.lemon.network.rpc.command.user;

import com.netease.lemon.network.parser.impl.CheckStatusParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * Network Command for fill profile
 */
@CommandConfig(url = "/xhr/profile/fill.do", sync = false)
public interface ProfileFillCommand extends BaseCommand {

    /**
     * Primitives are sent through toString, so male is sent as true or false and the ids as
     * decimal text, for example cityId 310 becomes cityId=310; a null name, signature or token is
     * omitted.
     */
    @ResultParser(parser = CheckStatusParser.class)
    public Boolean excute(
            @RequestParam(name = "name") String name
            , @RequestParam(name = "male") boolean male
            , @RequestParam(name = "cityId") long cityId
            , @RequestParam(name = "universityId") long universityId
            , @RequestParam(name = "collegeId") long collegeId
            , @RequestParam(name = "signature") String signature
            , @RequestParam(name = "token") String token);

}
