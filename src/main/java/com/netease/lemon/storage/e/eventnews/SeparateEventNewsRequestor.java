package com.netease.lemon.storage.e.eventnews;

import android.util.Log;

import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.db.dao.PagedMapDao;
import com.netease.lemon.meta.vo.EventNewsVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.parser.impl.searchresult.EventNewsVOSearchResultParser;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.eventnews.GetSeparateEventNewsCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;
import com.netease.lemon.util.NetworkUtil2;
import com.netease.lemon.util.StringUtil;

import org.json.JSONObject;
import org.json.JSONException;

/**
 * Singleton requestor. The static loader hands the shared instance and its arguments to a
 * FetchThread, and TaskExecutor runs it. The caller gets the result through the callback, not as a
 * return value.
 */
public class SeparateEventNewsRequestor extends BaseRequestor implements Requestor {
	private static SeparateEventNewsRequestor instance = new SeparateEventNewsRequestor();

	private static EventNewsVOSearchResultParser parser = new EventNewsVOSearchResultParser();

	private SeparateEventNewsRequestor() {
	}

	public static void loadSeparateEventNews(Long cursor, Integer page, Integer pageSize,
			Callback<SearchResult<EventNewsVO>> callback) {
		// The array order must match the indexes read in fetch: cursor at 0, page at 1, pageSize
		// at 2.
		FetchThread thread = new FetchThread(arrayOf(cursor, page, pageSize), callback, instance);
		TaskExecutor.execute(thread);
	}

	@Override
	public Object run(Object[] args) {
		return fetch(args);
	}

	public SearchResult<EventNewsVO> fetch(Object... args) {
		Long cursor = (Long) getArg(args, 0, Long.class);
		Integer page = (Integer) getArg(args, 1, Integer.class);
		Integer pageSize = (Integer) getArg(args, 2, Integer.class);
		SearchResult<EventNewsVO> result = null;

		if (NetworkUtil2.isNetworkAvailable(LemonApplication.getLemonApp())) {
			result = CommandAdapterManager.getAdapter(GetSeparateEventNewsCommand.class).excute(cursor, page, pageSize);
			// Page 0 starts a fresh listing, so every cached page under this key is dropped before
			// the new first page is saved.
			if (page == 0) {
				// The cursor pages through the user's one news list, which is cached
				// under this key.
				PagedMapDao.getInstance().remove("SEPARATE_EVENT_NEWS");
			}
			if (result != null) {
				PagedMapDao.getInstance().save(result.getJson(), "SEPARATE_EVENT_NEWS", page, pageSize);
			}
		} else {
			/** read from db because no network available **/
			String json = PagedMapDao.getInstance().get("SEPARATE_EVENT_NEWS", page, pageSize);

			// A missing or blank cached page yields an empty SearchResult.
			if (StringUtil.isBlank(json)) {
				result = new SearchResult<EventNewsVO>();
			} else {
				try {
					JSONObject jobj = new JSONObject(json);
					result = parser.parseResult(jobj);
				} catch (JSONException e) {
					// If the cached JSON cannot be parsed, result stays null and null is returned.
					Log.w("GetSeparateEventNewsRequestor", "fail to parse json", e);
				}
			}
		}
		return result;
	}

}
