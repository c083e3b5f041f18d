package com.netease.lemon.storage.e.relation;

import com.netease.lemon.meta.vo.FollowingVO;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.relation.FollowCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

public class FollowRequestor extends BaseRequestor implements Requestor {
	private static FollowRequestor instance = new FollowRequestor();

	@Override
	public Object run(Object[] args) {
		return fetch(args);
	}

	private FollowRequestor() {

	}

	/**
	 * userId is boxed to Long because fetch reads index 0 as Long.class.
	 */
	public static void loadFollow(long userId, Callback<FollowingVO> callback) {

		FetchThread thread = new FetchThread(arrayOf(Long.valueOf(userId)), callback, instance);
		TaskExecutor.execute(thread);
	}

	public FollowingVO fetch(Object... args) {
		// The email is read from the session when fetch runs. It is sent along with the target
		// user id.
		initDefaults();
		// Unboxing into a primitive long throws on null. Through loadFollow the value comes from a
		// primitive, so it is never null on that path.
		long userId = (Long) getArg(args, 0, Long.class);
		String userEmail = UserSession.getAccount().getUserEmail();
		return CommandAdapterManager.getAdapter(FollowCommand.class).excute(userId, userEmail);
	}
}
