package com.netease.lemon.storage.e.eventnews;

import com.netease.lemon.meta.vo.UnreadCnt;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.eventnews.GetUnreadCntCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

/**
 * Singleton requestor for the unread count. It needs no arguments, so the thread gets an empty
 * array.
 */
public class UnreadCntRequestor extends BaseRequestor implements Requestor {
	private static UnreadCntRequestor instance = new UnreadCntRequestor();

	private UnreadCntRequestor() {

	}

	public static void loadUnreadCnt(Callback<UnreadCnt> callback) {

		FetchThread thread = new FetchThread(arrayOf(), callback, instance);
		TaskExecutor.execute(thread);
	}

	@Override
	public Object run(Object[] args) {
		return fetch(args);
	}

	public UnreadCnt fetch(Object... args) {
		// The args are ignored, and the command is always called with true.
		return CommandAdapterManager.getAdapter(GetUnreadCntCommand.class).excute(true);
	}
}
