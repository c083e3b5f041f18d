/*
 * Loads one page of users who liked an event, off the calling thread, and hands back the search
 * result. request packs six arguments into a FetchThread on the singleton. run forwards to
 * fetchEventLikedFriends, which unpacks them by position, runs EventLikedFriendsCommand and logs
 * the pagination total before returning.
 */
package com.netease.lemon.storage.event.request;

import android.util.Log;

import com.netease.lemon.meta.vo.calendar.UserOutline;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.home.EventLikedFriendsCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

public class EventLikedFriendsRequestor extends BaseRequestor implements Requestor {
	private static EventLikedFriendsRequestor INSTANCE = new EventLikedFriendsRequestor();

	private EventLikedFriendsRequestor() {
	}
	
	public static void request(long eventId, long poId, Long senderId,Boolean mutualfollow, int page , int size , Callback<SearchResult<UserOutline>> cb){
		FetchThread ft = new FetchThread(arrayOf(eventId, poId, senderId,mutualfollow, page, size), cb, INSTANCE);
		TaskExecutor.execute(ft);
	}

	@Override
	public Object run(Object[] args) {
		return fetchEventLikedFriends(args);
	}
	
	public SearchResult<UserOutline> fetchEventLikedFriends(Object... args) {
		initDefaults();
		long eventId = (Long) getArg(args, 0, Long.class);
		long poId = (Long) getArg(args, 1, Long.class);
		Long senderId = (Long) getArg(args, 2, Long.class);
		Boolean mutualfollow = (Boolean)getArg(args, 3, Boolean.class);
		// page and size are unboxed into int, so getArg must yield non-null Integers at indexes 4
		// and 5 or these casts throw NullPointerException.
		int page = (Integer)getArg(args, 4, Integer.class);
		int size = (Integer)getArg(args, 5, Integer.class);
		
		EventLikedFriendsCommand command = CommandAdapterManager.getAdapter(EventLikedFriendsCommand.class);
		SearchResult<UserOutline> result = command.excute(eventId, poId, senderId,mutualfollow, page, size);
		// This log line dereferences the result and its pagination, so a null from the command
		// fails here rather than reaching the callback.
		Log.i("GetEventsLikedPersonListRequestor", "total:"+result.getPagination().getTotal());
		return result;
	}

}
