/*
 * Pages through nearby events, saves each non-empty page to LikedEventDao and returns whether one
 * arrived. The singleton keeps the createTime of the previous page's last event in lastCreateTime
 * and passes it as the next request's cursor. fetchNew resets that cursor and clears the stored
 * rows. fetchNearbyEvents is synchronized because every call shares the cursor.
 */
package com.netease.lemon.storage.event.request;

import com.netease.lemon.db.dao.LikedEventDao;
import com.netease.lemon.meta.vo.NearbyResult;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.home.NearbyCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;
import com.netease.lemon.util.NetworkUtil2;

import java.util.List;

public class NearbyEventsRequestor extends BaseRequestor implements Requestor{
	private static NearbyEventsRequestor INSTANCE = new NearbyEventsRequestor();
	private long lastCreateTime = 0 ;
	
	public static void request(long poId,boolean fetchNew , Callback<Boolean> cb){
		FetchThread ft = new FetchThread(arrayOf(poId, fetchNew), cb, INSTANCE);
		TaskExecutor.execute(ft);
	}

	@Override
	public Object run(Object[] args) {
		return fetchNearbyEvents(args);
	}
	
	public synchronized Boolean fetchNearbyEvents(Object... args) {
		Long poId = (Long) getArg(args, 0, Long.class);
		boolean fetchNew = (Boolean) getArg(args, 1, Boolean.class);
		
		// A non-positive owner id such as 0 is sent as null, and a null id stays null.
		if(poId != null && poId <= 0){
			poId = null;
		}
		
		if(fetchNew){
			// The reset happens before the network check, so even an offline fetchNew makes the
			// next call start over.
			lastCreateTime = 0;
		}
		
		if (!NetworkUtil2.isNetworkAvailable()) {
			// Offline returns true and leaves the stored rows unchanged.
			return true;
		}
		
		NearbyCommand cmd = CommandAdapterManager.getAdapter(NearbyCommand.class);
		
		// A cursor of 0 means no previous page and is sent as null.
		NearbyResult result = cmd.excute(poId, lastCreateTime == 0l ? null : Long.valueOf(lastCreateTime) , String.valueOf(false));
		
		if(result != null){
			List<EventVO> events = result.getResult();
			if(events != null && events.size() > 0){
				LikedEventDao.setEnabled(true);
				//delete all old data;
				if(fetchNew){
					LikedEventDao.getInstance().clearAll();
				}
				// insert to db
				LikedEventDao.getInstance().saveAll(result.getResult());
				LikedEventDao.setEnabled(false);
				// The next cursor is the createTime of the list's last element.
				lastCreateTime = events.get(events.size()-1).getCreateTime();
				return true;
			}else{
				if(fetchNew){
					// A fetchNew that finds nothing still clears the old rows, so no stale nearby
					// events stay stored.
					LikedEventDao.getInstance().clearAll();
				}
				return false;
			}
		}
		
		// A null result returns false with the cursor unchanged.
		return false;
	}

}
