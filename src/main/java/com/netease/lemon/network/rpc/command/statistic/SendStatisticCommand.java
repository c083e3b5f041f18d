/*
 * Declares an asynchronous command that sends a statistics payload as the form field data to an
 * absolute URL, with the form Content-Type and the xNtes header that CommandProxy adds.
 */
package com.netease.lemon.network.rpc.command.statistic;

import com.netease.lemon.network.parser.impl.StatisticParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * Network Command: send statistic info
 */
@CommandConfig(url = "https://upload.client.portal.example/upload?app=APP_ID_PLACEHOLDER"
        , sync = false
        , contentType = "application/x-www-form-urlencoded"
        , xNtes = "RECORD_ACCOUNT")
public interface SendStatisticCommand extends BaseCommand {

    /**
     * StatisticParser reads the response, and the proxy casts its result to Boolean.
     */
    @ResultParser(parser = StatisticParser.class)
    public Boolean excute(@RequestParam(name = "data") String data);

}
