/*
 * Declares an asynchronous request to an absolute HTTPS endpoint carrying mobile, product and cmm,
 * and returns the RegResult that RegResultPaser parses.
 */
package com.netease.lemon.network.rpc.command.user;

import com.netease.lemon.meta.vo.RegResult;
import com.netease.lemon.network.parser.impl.RegResultPaser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

@CommandConfig(url = "https://ssl.mail.portal.example/security.mail.portal.example/mobileserv/appCodeSend.do", sync = false)
public interface GetVCodeCommand extends BaseCommand {


    /**
     * Like every non-file argument, the int cmm is sent as decimal text, so 1 is sent as cmm=1.
     */
    @ResultParser(parser = RegResultPaser.class)
    public RegResult excute(
            @RequestParam(name = "mobile") String mobile
            , @RequestParam(name = "product") String product
            , @RequestParam(name = "cmm") int cmm);

}
