/*
 * Pages through the events a user has liked, stores each page in KeyedLikedEventDao under
 * "LIKED_EVENT" and returns whether more pages remain. A page counter on the singleton drives
 * paging: refresh clears the stored rows and restarts at 0, and every other call advances the
 * counter by one before the request.
 */
package com.netease.lemon.storage.event.request;

import android.util.Log;

import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.db.dao.KeyedLikedEventDao;
import com.netease.lemon.exception.ErrorCodeException;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.home.GetLikedEventsCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;
import com.netease.lemon.util.NetworkUtil2;

import java.util.ArrayList;
import java.util.List;

public class LikedEventsRequestor extends BaseRequestor implements Requestor  {
	private static LikedEventsRequestor INSTANCE = new LikedEventsRequestor();
	/**
	 * Example: after a refresh call page is 0, and two following calls with force=false request
	 * pages 1 and 2.
	 */
	private int page;
	private LikedEventsRequestor(){}
	
	public static void request( long poId, boolean force,int pagesize , Callback<Boolean> cb){
		Log.d("GetLikedEventsRequestor", "ownerId:"+poId+",size:"+pagesize+",refresh:"+force);
		// Packing order is poId, pagesize, force, unlike the parameter order, and fetchLikedEvents
		// reads index 1 as size and index 2 as refresh.
		FetchThread ft = new FetchThread(arrayOf(poId, pagesize, force), cb, INSTANCE);
		TaskExecutor.execute(ft);
	}
	
	@Override
	public Object run(Object[] args) {
		return fetchLikedEvents(args);
	}
	

	public Boolean fetchLikedEvents(Object... args) {
		long poId = (Long) getArg(args, 0, Long.class);
		int size = (Integer) getArg(args, 1, Integer.class);
		boolean refresh = (Boolean)getArg(args, 2, Boolean.class);
		
		// Offline throws ErrorCodeException(1) before the page counter changes.
		if (!NetworkUtil2.isNetworkAvailable(LemonApplication.getLemonApp())) {
			throw new ErrorCodeException(1);
		}
		
		KeyedLikedEventDao.setEnabled(true);
		
		if(refresh){
			KeyedLikedEventDao.getInstance().removeByKey("LIKED_EVENT");
			page = 0;
		}else{
			page ++;
		}
		
		GetLikedEventsCommand cmd = CommandAdapterManager.getAdapter(GetLikedEventsCommand.class);
		SearchResult<EventVO> result = cmd.excute(poId, true, page, size);
		
		// Rows are saved only when the reported page is below totalPage, so page 2 with totalPage
		// 2 stores nothing.
		if(result.getResult() != null && result.getPagination().getPage() < result.getPagination().getTotalPage()){
			List<EventVO> list = new ArrayList<EventVO>();
			for(EventVO e : result.getResult()){
				list.add(e);
			}
			
			KeyedLikedEventDao.getInstance().saveAll(list , "LIKED_EVENT");
		}
		
		KeyedLikedEventDao.setEnabled(false);
		// The hasMore flag comes from toCursorResult applied to the result and the requested size,
		// not from the counter.
		return this.toCursorResult(result, size).getHasMore();
	}
}
