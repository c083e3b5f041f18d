/*
 * Sends a like for one event on a worker task and reports the server's Boolean answer. request
 * wraps eventId and poId into a FetchThread for the singleton INSTANCE. run delegates to
 * fetchEventLike, which reads both ids back by position and calls EventLikeCommand with the
 * signed-in user's email.
 */
package com.netease.lemon.storage.event.request;

import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.home.EventLikeCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

public class EventLikeRequestor extends BaseRequestor implements Requestor {
	private static EventLikeRequestor INSTANCE = new EventLikeRequestor();

	private EventLikeRequestor() {
	}
	
	public static void request(long eventId,long poId,Callback<Boolean> cb){
		FetchThread ft = new FetchThread(arrayOf(eventId,poId), cb, INSTANCE);
		TaskExecutor.execute(ft);
	}

	@Override
	public Object run(Object[] args) {
		return fetchEventLike(args);
	}
	
	public Boolean fetchEventLike(Object... args) {
		initDefaults();
		// Arguments are read in the order request packed them: index 0 is eventId and index 1 is
		// poId, so changing arrayOf's order would send swapped ids.
		long eventId = (Long) getArg(args, 0, Long.class);
		long poId = (Long) getArg(args, 1, Long.class);
		String username = UserSession.getAccount().getUserEmail();
		EventLikeCommand cmd = CommandAdapterManager.getAdapter(EventLikeCommand.class);
		return cmd.excute(eventId,poId,username);
	}
}
