package com.netease.lemon.storage.e.relation;

import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.relation.UnfollowCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

/**
 * Singleton requestor that unfollows a user on behalf of the session account.
 */
public class UnfollowRequestor extends BaseRequestor implements Requestor {
	private static UnfollowRequestor instance = new UnfollowRequestor();

	private UnfollowRequestor() {

	}

	public static void unfollow(long userId, Callback<Boolean> callback) {
		// Boxed to Long because fetch reads index 0 as Long.class.
		FetchThread thread = new FetchThread(arrayOf(Long.valueOf(userId)), callback, instance);
		TaskExecutor.execute(thread);
	}

	@Override
	public Object run(Object[] args) {
		return fetch(args);
	}

	public Boolean fetch(Object... args) {
		initDefaults();
		// Unboxing into long throws on null. unfollow always passes a boxed primitive, so that
		// path never supplies null.
		long userId = (Long) getArg(args, 0, Long.class);
		String userEmail = UserSession.getAccount().getUserEmail();
		return CommandAdapterManager.getAdapter(UnfollowCommand.class).excute(userId, userEmail);
	}
}
