/*
 * Sends a new calendar event to the server. requestCreate queues a FetchThread on TaskExecutor
 * carrying the event, the callback and the shared singleton, and run forwards the packed array to
 * createEvent. createEvent serialises the event with EventVOParser.toBriefJson and turns the JSON
 * text into a char array. It passes that array, with the current account's email, to an
 * EventSaveCommand adapter and returns the EventVO that the command gives back.
 */
package com.netease.lemon.storage.event.request;

import android.util.Log;

import org.json.JSONObject;
import org.json.JSONException;

import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.parser.impl.EventVOParser;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.home.EventSaveCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

public class CreateEventRequestor extends BaseRequestor implements Requestor {

	/**
	 * Single shared instance; the constructor is private, so every queued create request goes
	 * through this object.
	 */
	public static CreateEventRequestor instance = new CreateEventRequestor();

	@Override
	public Object run(Object[] args) {
		return createEvent(args);
	}

	private CreateEventRequestor() {
	}

	public static void requestCreate(EventVO event, Callback<EventVO> c) {
		TaskExecutor.execute(new FetchThread(arrayOf(event), c, instance));
	}

	public EventVO createEvent(Object... args) {
		initDefaults();

		EventVO event = (EventVO) getArg(args, 0, EventVO.class);

		EventVOParser parser = new EventVOParser();
		JSONObject json = null;
		try {
			json = parser.toBriefJson(event);
		} catch (JSONException e) {
			Log.e("CreateEventRequestor", "fail to parse json", e);
		}
		// The request body is the characters of the brief JSON text, so the size logged below is a
		// character count, not a byte count.
		char[] postData = json.toString().toCharArray();
		String emailId = UserSession.getAccount().getUserEmail();

		Log.i("CreateEventRequestor",
				json.toString() + ", size: " + postData.length);

		// 动态代理
		EventSaveCommand cmd = CommandAdapterManager
				.getAdapter(EventSaveCommand.class);
		return cmd.excute(postData, emailId);
	}
}
