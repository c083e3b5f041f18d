/*
 * Fetches, for a batch of events, a map from event id to the friends who liked it, and keeps a
 * paged JSON cache of the answers. With the network up, fetchLikedFriends calls
 * EventLikedListCommand and stores the raw JSON in PagedValueDao under a key built from both id
 * arrays plus the page index and size. Offline, it reads that same key back and parses it with
 * LikedFriendsMapParser. Subclasses reuse this flow and add their own storage step, and
 * clearCacheAsync wipes the whole paged cache on a background thread.
 */
package com.netease.lemon.storage.event.request;

import android.util.Log;

import org.json.JSONObject;
import org.json.JSONException;

import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.db.dao.PagedValueDao;
import com.netease.lemon.meta.vo.calendar.LikedFriends;
import com.netease.lemon.meta.vo.calendar.LikedFriendsMap;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.parser.impl.LikedFriendsMapParser;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.home.EventLikedListCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;
import com.netease.lemon.util.NetworkUtil2;
import com.netease.lemon.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class EventLikedListRequestor extends BaseRequestor implements Requestor {

	private static EventLikedListRequestor instance = new EventLikedListRequestor();

	/**
	 * Created in the protected constructor, so subclass instances get one too; it is used only on
	 * the offline cache path.
	 */
	private LikedFriendsMapParser parser ;

	@Override
	public Object run(Object[] args) {
		return fetchLikedFriends(args);
	}

	protected EventLikedListRequestor() {
		this.parser = new LikedFriendsMapParser();
	}

	public static void requestLikedFriends(Long[] ids,Long[] calendarIds,int pageIndex, int pageSize,
			Callback<Map<Long, LikedFriends>> c) {
		TaskExecutor.execute(new FetchThread(arrayOf(ids,calendarIds,pageIndex,
				pageSize), c, instance));
	}
	
	/**
	 * The key is each event id followed by a dash, then a colon, then each calendar id followed by
	 * a dash. For ids {1,2} and calendarIds {7} the key is "1-2-:7-". A null array and an empty
	 * array both add nothing, so they yield the same key part.
	 */
	private static String buildCacheKey(Long[] ids,Long[] calendarIds){
		
		StringBuilder builder = new StringBuilder();
		
		if(ids != null && ids.length > 0){
			for(Long id : ids){
				builder.append(id).append("-");
			}
		}
		
		builder.append(":");
		
		if(calendarIds != null && calendarIds.length > 0){
			for(Long id : calendarIds){
				builder.append(id).append("-");
			}
		}
		
		return builder.toString();
	}
	
	
	/**
	 * Clears only when the network is available, so while offline the cached pages stay readable
	 * by fetchLikedFriends.
	 */
	public static void clearCacheAsync(){
		if(NetworkUtil2.isNetworkAvailable(LemonApplication.getLemonApp()))
		{
			new LikedListCacheClearThread().start();	
		}
	}
	
	public Map<Long, LikedFriends> fetchLikedFriends(Object... args) {
		Map<Long, LikedFriends> dbEventIdAndlikeFriendsUsers = new HashMap<Long, LikedFriends>();
		LikedFriendsMap lm = null;
		
		// read args
		Long[] ids = (Long[])getArg(args,0,Long[].class);
		Long[] calendarIds = (Long[])getArg(args,1,Long[].class);
		int pageIndex = (Integer)getArg(args,2,Integer.class);
		int pageSize = (Integer)getArg(args,3,Integer.class);
		
		// The method returns an empty map when either array is null, null when neither the RPC nor
		// the cache produced a map, and otherwise the fetched or parsed map.
		if (ids != null && calendarIds != null) {
			
			String cacheKey = buildCacheKey(ids, calendarIds);
			
			if (NetworkUtil2.isNetworkAvailable(LemonApplication.getLemonApp())) {
				lm = CommandAdapterManager.getAdapter(EventLikedListCommand.class)
						.excute(ids, calendarIds, pageIndex, pageSize);
				
				if(lm != null){
					// Cached per key, page index and page size, so an offline read finds data only
					// for the exact same arrays and paging values.
					PagedValueDao.getInstance().save(lm.getJson(), cacheKey, pageIndex, pageSize);  // 缓存结果
				}

			} else {
				
				String jsonData = PagedValueDao.getInstance().get(cacheKey, pageIndex, pageSize);
				
				if(!StringUtil.isBlank(jsonData)){ //存在缓存
					try {
						// A parse failure only logs a warning; lm stays null and the method
						// returns null.
						lm = this.parser.parseMap(new JSONObject(jsonData));
					} catch (JSONException e) {
						Log.w("GetEventLikedPersonListRequestor", "fail to parse json:"+jsonData);
					}
				}
			}
			
			if(lm != null && lm.getMap() != null){
				
				Log.i("GetEventLikedPersonListRequestor", "total:" + lm.getMap().size());
				dbEventIdAndlikeFriendsUsers = lm.getMap();
			} else {
				dbEventIdAndlikeFriendsUsers = null;
			}
		} else {
			Log.w("GetEventLikedPersonListRequestor",
					"eventId or calendarId array is null, eventId:" + ids
							+ ", calendarId:" + calendarIds);
		}
		return dbEventIdAndlikeFriendsUsers;
	}
}
