/*
 * Sends a statistic string to the server on a background task: requestSendStatistic hands the
 * argument array, the callback and the shared singleton to a FetchThread queued on TaskExecutor,
 * while run forwards its array to sendStatistic, which takes the string at index 0 and returns the
 * Boolean from the SendStatisticCommand adapter.
 */
package com.netease.lemon.storage.statistic;

import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.rpc.command.statistic.SendStatisticCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

public class SendStatisticRequestor extends BaseRequestor{

	/**
	 * Single shared instance given to every FetchThread; the private constructor keeps other code
	 * from creating more.
	 */
	private static SendStatisticRequestor instance = new SendStatisticRequestor();

	@Override
	public Object run(Object[] params) {
		return sendStatistic(params);	
	}
	
	private SendStatisticRequestor() {}

	/**
	 * 请求发送统计
	 * 
	 * @param statistic
	 * @param callback
	 */
	public static void requestSendStatistic(String statistic,Callback<Boolean> callback) {
		TaskExecutor.execute(new FetchThread<Boolean>(arrayOf(statistic),
				callback, instance));
	}

	/**
	 * 发送统计
	 *
	 * @return
	 */
	public Boolean sendStatistic(Object... params) {
		String statistic = getArg(params, 0, String.class);
		return CommandAdapterManager.getAdapter(SendStatisticCommand.class)
				.excute(statistic);
	}
}
