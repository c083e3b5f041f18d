/*
 * Marks an event as disliked on the server. requestDislike queues a FetchThread holding the event
 * id and calendar id with the callback and the private singleton, and run passes that array to
 * dislikeEvent. dislikeEvent reads the ids back by position and returns the Boolean from an
 * EventDislikeCommand adapter called with both ids and the current account's email.
 */
package com.netease.lemon.storage.event.request;

import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.home.EventDislikeCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

public class DislikeEventRequestor extends BaseRequestor implements Requestor{
	
	/**
	 * Private singleton, so other code reaches this requestor only through requestDislike.
	 */
	private static DislikeEventRequestor instance = new DislikeEventRequestor();

	@Override
	public Object run(Object[] args) {
		return dislikeEvent(args);
	}

	private DislikeEventRequestor() {
	}

	public static void requestDislike(long id, long calendarId, Callback<Boolean> c) {
		TaskExecutor.execute(new FetchThread(arrayOf(id, calendarId), c,
				instance));
	}
	
	public Boolean dislikeEvent(Object... args) {
		initDefaults();

		long eventId = (Long) getArg(args, 0, Long.class);
		long calendarId = (Long) getArg(args, 1, Long.class);

		// 动态代理
		EventDislikeCommand cmd = CommandAdapterManager.getAdapter(EventDislikeCommand.class);

		String emailId = UserSession.getAccount().getUserEmail();
		return cmd.excute(eventId,calendarId,emailId);
	}

}
