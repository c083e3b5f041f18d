/*
 * Marks a set of events as ignored or not ignored on a worker task. request packs the two id lists
 * and the flag into a FetchThread for the singleton. fetchIgnoreEvents reads them back and, only
 * when both lists have entries, calls IgnoreEventsCommand with the user's email and returns its
 * answer.
 */
package com.netease.lemon.storage.event.request;

import android.util.Log;

import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.home.IgnoreEventsCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

import java.util.ArrayList;
import java.util.List;

public class IgnoreEventsRequestor extends BaseRequestor implements Requestor {
	private static IgnoreEventsRequestor INSTANCE = new IgnoreEventsRequestor();

	private IgnoreEventsRequestor() {
	}
	
	public static void request(ArrayList<Long> eventId, ArrayList<Long> calendarId,boolean isIgnore, Callback<Boolean> cb){
		FetchThread ft = new FetchThread(arrayOf(eventId,calendarId,isIgnore), cb, INSTANCE);
		TaskExecutor.execute(ft);
	}

	@Override
	public Object run(Object[] args) {
		return fetchIgnoreEvents(args);
	}
	
	public Boolean fetchIgnoreEvents(Object... args) {
		initDefaults();
		// The unchecked casts line up with request, which only accepts ArrayList<Long> for both
		// positions.
		List<Long> eventId = (ArrayList<Long>)getArg(args, 0, ArrayList.class);
		List<Long> calendarId = (ArrayList<Long>)getArg(args, 1, ArrayList.class);
		Boolean isIgnore = (Boolean) getArg(args, 2, Boolean.class);
		
		String username = UserSession.getAccount().getUserEmail();
		Boolean resultMsg = false;
		
		// If either list is null or empty, nothing is sent and true is returned, so an empty
		// selection counts as success.
		if(eventId!=null && eventId.size()>0 && calendarId!=null && calendarId.size()>0){
			Log.d("IgnoreEventsRequestor", "eventId size:"+eventId.size()+", calendarId size: "+calendarId.size());
			IgnoreEventsCommand cmd = CommandAdapterManager.getAdapter(IgnoreEventsCommand.class);
			resultMsg = cmd.excute(eventId,calendarId,isIgnore,username);
		}else{
			Log.w("IgnoreEventsRequestor", "eventId or calendarId is empty!");
			return true;
		}
		
		// resultMsg starts false but is always overwritten by the command's answer on this path.
		return resultMsg;
	}
}
