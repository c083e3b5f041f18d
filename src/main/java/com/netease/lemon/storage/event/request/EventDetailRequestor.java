/*
 * Loads one event's details from the server. requestEvent queues a FetchThread with the event id
 * and calendar id, and run passes them to fetchEvent. fetchEvent reads them back by position,
 * calls a GetEventCommand adapter with both, and returns its EventVO unchanged. It logs the
 * subject only when an event came back.
 */
package com.netease.lemon.storage.event.request;

import android.util.Log;

import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.home.GetEventCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

public class EventDetailRequestor extends BaseRequestor implements Requestor{

	private static EventDetailRequestor instance = new EventDetailRequestor();

	@Override
	public Object run(Object[] args) {
		return fetchEvent(args);
	}

	private EventDetailRequestor() {
	}

	public static void requestEvent(long id, long calendarId, Callback<EventVO> c) {
		TaskExecutor.execute(new FetchThread(arrayOf(id, calendarId), c, instance));
	}
	
	public EventVO fetchEvent(Object... args) {
        initDefaults();
		
        //read args
        long eventId = (Long) getArg(args, 0, Long.class);
        long calendarId = (Long) getArg(args, 1, Long.class);
        
        // call rpc to fetch
        EventVO event = CommandAdapterManager.getAdapter(GetEventCommand.class).excute(eventId,calendarId);
        // A null result is returned as is without logging, so callers must handle a missing event
        // themselves.
        if (event != null) {
            Log.i("GetEventRequestor", "get event, success, input:{ id:" + eventId + ",calendarId:" + calendarId +
                    "} result:{subject:" + event.getSubject() + "}");
        }
		return event;
	}
}
