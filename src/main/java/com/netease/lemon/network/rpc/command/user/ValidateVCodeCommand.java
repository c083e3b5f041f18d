/*
 * Declares an asynchronous request that sends mobile, vcode and product to an absolute HTTPS URL
 * and returns the RegResult parsed by RegResultPaser, the same type GetVCodeCommand returns.
 */
package com.netease.lemon.network.rpc.command.user;

import com.netease.lemon.meta.vo.RegResult;
import com.netease.lemon.network.parser.impl.RegResultPaser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

@CommandConfig(url = "https://ssl.mail.portal.example/security.mail.portal.example/mobileserv/msCodeValidate.do", sync = false)
public interface ValidateVCodeCommand extends BaseCommand {

    /**
     * The proxy drops any null argument, so the server receives the request without that field.
     */
    @ResultParser(parser = RegResultPaser.class)
    public RegResult excute(
            @RequestParam(name = "mobile") String mobile
            , @RequestParam(name = "vcode") String vcode
            , @RequestParam(name = "product") String product);

}
