/*
 * Deletes an event on the server. requestDelete packs the event id and calendar id, in that order,
 * into a FetchThread on TaskExecutor, and run hands that array to deleteEvent. deleteEvent reads
 * both ids back by position, gets an EventDeleteCommand adapter and returns its Boolean result for
 * the two ids plus the current account's email.
 */
package com.netease.lemon.storage.event.request;

import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.home.EventDeleteCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

public class DeleteEventRequestor extends BaseRequestor implements Requestor{
	
	public static DeleteEventRequestor instance = new DeleteEventRequestor();

	@Override
	public Object run(Object[] args) {
		return deleteEvent(args);
	}

	private DeleteEventRequestor() {
	}

	public static void requestDelete(long id, long calendarId, Callback<Boolean> c) {
		TaskExecutor.execute(new FetchThread(arrayOf(id, calendarId), c,
				instance));
	}
	
	public Boolean deleteEvent(Object... args) {
		initDefaults();

		// Index 0 is the event id and index 1 the calendar id, matching the order in which
		// requestDelete packs them.
		long id = (Long) getArg(args, 0, Long.class);
		long calendarId = (Long) getArg(args, 1, Long.class);
		
		
		// 动态代理
		EventDeleteCommand cmd = CommandAdapterManager.getAdapter(EventDeleteCommand.class);

		
		String emailId = UserSession.getAccount().getUserEmail();
		return cmd.excute(id, calendarId,emailId);
	}

}
