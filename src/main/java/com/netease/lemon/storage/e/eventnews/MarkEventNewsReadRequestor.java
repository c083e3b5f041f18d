package com.netease.lemon.storage.e.eventnews;

import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.eventnews.MarkEventNewsReadCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

public class MarkEventNewsReadRequestor extends BaseRequestor implements Requestor {
	private static MarkEventNewsReadRequestor instance = new MarkEventNewsReadRequestor();

	private MarkEventNewsReadRequestor() {

	}

	/**
	 * Queues the request. The callback receives the Boolean returned by the command.
	 */
	public static void markEventNewsRead(Long eventNewsId, Callback<Boolean> callback) {
		FetchThread thread = new FetchThread(arrayOf(eventNewsId), callback, instance);
		TaskExecutor.execute(thread);
	}

	@Override
	public Object run(Object[] args) {
		return fetch(args);
	}

	/**
	 * initDefaults comes first. The account email is read when fetch runs, not when
	 * markEventNewsRead is called, so the request carries whichever account is in the session at
	 * that time.
	 */
	public Boolean fetch(Object... args) {
		initDefaults();
		Long eventNewsId = (Long) getArg(args, 0, Long.class);
		String userEmail = UserSession.getAccount().getUserEmail();
		return CommandAdapterManager.getAdapter(MarkEventNewsReadCommand.class).excute(eventNewsId, userEmail);
	}
}
