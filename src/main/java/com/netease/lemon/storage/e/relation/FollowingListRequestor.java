package com.netease.lemon.storage.e.relation;

import android.util.Log;

import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.db.dao.PagedMapDao;
import com.netease.lemon.db.dao.UserDetailDao;
import com.netease.lemon.meta.vo.CursorResult;
import com.netease.lemon.meta.vo.FollowingVO;
import com.netease.lemon.meta.vo.UserDetail;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.parser.impl.searchresult.FollowingVOSearchResultParser;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.relation.FollowingListCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;
import com.netease.lemon.util.NetworkUtil2;
import com.netease.lemon.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONException;

/**
 * Loads a page of followed users, from the server when online and from the PagedMapDao cache
 * otherwise. On both paths it mirrors them into UserDetailDao under "FOLLOWING", keyed by the user
 * id.
 */
public class FollowingListRequestor extends BaseRequestor implements Requestor {
	private static FollowingListRequestor instance = new FollowingListRequestor();

	private static FollowingVOSearchResultParser parser = new FollowingVOSearchResultParser();

	private FollowingListRequestor() {

	}

	public static void loadFollowingList(long userId, Long cursor, int page, int pageSize,
			Callback<CursorResult> callback) {

		// Order must match fetch: userId, cursor, page, pageSize.
		FetchThread thread = new FetchThread(arrayOf(Long.valueOf(userId), cursor, Integer.valueOf(page),
				Integer.valueOf(pageSize)), callback, instance);
		TaskExecutor.execute(thread);
	}

	@Override
	public Object run(Object[] args) {
		return fetch(args);
	}


	public CursorResult fetch(Object... args) {
		Long userId = (Long) getArg(args, 0, Long.class);
		Long cursor = (Long) getArg(args, 1, Long.class);
		Integer page = (Integer) getArg(args, 2, Integer.class);
		Integer pageSize = (Integer) getArg(args, 3, Integer.class);
		SearchResult<FollowingVO> result;

		if (NetworkUtil2.isNetworkAvailable(LemonApplication.getLemonApp())) {
			result = CommandAdapterManager.getAdapter(FollowingListCommand.class)
					.excute(userId, cursor, page, pageSize);
			// Page 0 clears every cached page of this user's list before saving; the key holds
			// userId.
			if (page == 0) {
				PagedMapDao.getInstance().remove("FOLLOWING_" + userId);
			}
			PagedMapDao.getInstance().save(result.getJson(), "FOLLOWING_" + userId, page, pageSize);
		} else {
			/** read from db because no network available **/
			String json = PagedMapDao.getInstance().get("FOLLOWING_" + userId, page, pageSize);

			// A missing or blank cached page yields an empty SearchResult.
			if (StringUtil.isBlank(json)) {
				result = new SearchResult<FollowingVO>();
			} else {
				try {
					JSONObject jobj = new JSONObject(json);
					result = parser.parseResult(jobj);
				} catch (JSONException e) {
					Log.w("FollowingListRequestor", "fail to parse json", e);
					result = new SearchResult<FollowingVO>();
				}
			}
		}

		// persist
		String targetId = userId.toString();
		// This also runs when the page came from the cache, so offline page 0 still clears this
		// user's stored rows.
		if (page == 0) {
			UserDetailDao.getInstance().deleteDetails("FOLLOWING", targetId);
		}

		// Rows are stored only while the returned page is below totalPage. For example, page 0 of
		// totalPage 1 is stored, but page 1 of 1 is not.
		if (result.getResult() != null && result.getPagination().getPage() < result.getPagination().getTotalPage()) {
			List<UserDetail> follows = new ArrayList<UserDetail>();

			for (FollowingVO follow : result.getResult()) {
				follows.add(follow.getFollowing());
			}
			UserDetailDao.getInstance().insertUserDetails(follows, "FOLLOWING", targetId);
		}

		return toCursorResult(result, pageSize);
	}

}
