/*
 * Declares a lookup that sends a phone number as pn and returns the String that
 * FindNeteaseDomainParser extracts from the response.
 */
package com.netease.lemon.network.rpc.command.user;

import com.netease.lemon.network.parser.impl.FindNeteaseDomainParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * Network Command: look up the domain for a given mobile phone number.
 */
@CommandConfig(url = "https://mbind.mail.mailhub.example/mbind/qu.do")
public interface FindNeteaseDomainCommand extends BaseCommand {

    @ResultParser(parser = FindNeteaseDomainParser.class)
    public String execute(@RequestParam(name = "pn") String pn);

}
