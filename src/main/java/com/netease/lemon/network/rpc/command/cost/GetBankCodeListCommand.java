/*
 * Declares a no-argument remote command that yields an array of BankCodeVO, parsed by
 * BankCodeArrayParser.
 */
package com.netease.lemon.network.rpc.command.cost;

import com.netease.lemon.meta.vo.BankCodeVO;
import com.netease.lemon.network.parser.impl.BankCodeArrayParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

@CommandConfig(value ="/xhr/sys/getBankCodes.do", secure = true)
public interface GetBankCodeListCommand  extends BaseCommand{
	/**
	 * Callers invoke this method as execute, not as excute like the other commands shown.
	 */
	@ResultParser(value = BankCodeArrayParser.class)
	public BankCodeVO[] execute();
}
