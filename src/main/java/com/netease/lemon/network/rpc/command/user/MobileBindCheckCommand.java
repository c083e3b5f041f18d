/*
 * Declares an asynchronous check that sends a phone number as pn to the same endpoint as
 * FindNeteaseDomainCommand and parses the reply as a boolean.
 */
package com.netease.lemon.network.rpc.command.user;

import com.netease.lemon.network.parser.impl.MobileCheckResultParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

@CommandConfig(url = "https://mbind.mail.mailhub.example/mbind/qu.do", sync = false)
public interface MobileBindCheckCommand extends BaseCommand {

    /**
     * The return type is primitive, so the proxy unboxes the parser's result, which must therefore
     * be a non-null Boolean.
     */
    @ResultParser(parser = MobileCheckResultParser.class)
    public boolean excute(@RequestParam(name = "pn") String pn);

}
