/*
 * Declares an asynchronous request to an absolute HTTPS URL that carries five String fields and is
 * parsed into a RegResult.
 */
package com.netease.lemon.network.rpc.command.user;

import com.netease.lemon.meta.vo.RegResult;
import com.netease.lemon.network.parser.impl.RegResultPaser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

@CommandConfig(url = "https://ssl.mail.portal.example/security.mail.portal.example/mobileserv/msActivateMm.do", sync = false)
public interface RegCommand extends BaseCommand {

    /**
     * The five Strings become form pairs in this order, followed by the proxy's v pair;
     * GetVCodeCommand and ValidateVCodeCommand use the same RegResultPaser.
     */
    @ResultParser(parser = RegResultPaser.class)
    public RegResult excute(
            @RequestParam(name = "mobile") String mobile
            , @RequestParam(name = "md5sign") String md5sign
            , @RequestParam(name = "validfrom") String validfrom
            , @RequestParam(name = "pawd") String pawd
            , @RequestParam(name = "product") String product);

}
