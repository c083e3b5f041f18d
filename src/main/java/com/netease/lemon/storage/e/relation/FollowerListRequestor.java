package com.netease.lemon.storage.e.relation;

import android.util.Log;

import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.db.dao.PagedMapDao;
import com.netease.lemon.db.dao.UserDetailDao;
import com.netease.lemon.meta.vo.CursorResult;
import com.netease.lemon.meta.vo.FollowerVO;
import com.netease.lemon.meta.vo.UserDetail;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.parser.impl.searchresult.FollowerVOSearchResultParser;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.relation.FollowerListCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;
import com.netease.lemon.util.NetworkUtil2;
import com.netease.lemon.util.StringUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONException;

/**
 * Loads a page of followers from the server when a network is available, and from the PagedMapDao
 * cache otherwise. On both paths it mirrors the followers into UserDetailDao under "FOLLOWER" and
 * records unread ones.
 */
public class FollowerListRequestor extends BaseRequestor implements Requestor {
	private static FollowerListRequestor instance = new FollowerListRequestor();
	private static FollowerVOSearchResultParser parser = new FollowerVOSearchResultParser();

	// 未读粉丝id集合
	private static HashSet<Long> unreadFollowerIds = LemonApplication.getLemonApp().getOtherIds();

	private FollowerListRequestor() {

	}

	public static void loadFollowerList(long userId, Long cursor, int page, int pageSize, Callback<CursorResult> callback) {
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
		SearchResult<FollowerVO> result;

		if (NetworkUtil2.isNetworkAvailable(LemonApplication.getLemonApp())) {
			result = CommandAdapterManager.getAdapter(FollowerListCommand.class).excute(userId, cursor, page, pageSize);
			// Page 0 clears every cached page of this user's list before the new first page is
			// saved; the key holds userId.
			if (page == 0) {
				PagedMapDao.getInstance().remove("FOLLOWER_" + userId);
			}
			PagedMapDao.getInstance().save(result.getJson(), "FOLLOWER_" + userId, page, pageSize);
		} else {
			/** read from db because no network available **/
			String json = PagedMapDao.getInstance().get("FOLLOWER_" + userId, page, pageSize);

			// A missing or blank cached page yields an empty SearchResult.
			if (StringUtil.isBlank(json)) {
				result = new SearchResult<FollowerVO>();
			} else {
				try {
					JSONObject jobj = new JSONObject(json);
					result = parser.parseResult(jobj);
				} catch (JSONException e) {
					Log.w("FollowerListRequestor", "fail to parse json", e);
					result = new SearchResult<FollowerVO>();
				}
			}
		}

		// persist
		String targetId = userId.toString();
		// This step also runs on the offline path, so reading page 0 from the cache still deletes
		// and rewrites this user's stored followers.
		if (page == 0) {
			UserDetailDao.getInstance().deleteDetails("FOLLOWER", targetId);
		}

		// Followers are stored only while the returned page is below totalPage. For example, page
		// 1 of totalPage 2 is stored, but page 2 of 2 is not.
		if (result.getResult() != null && result.getPagination().getPage() < result.getPagination().getTotalPage()) {
			List<UserDetail> followers = new ArrayList<UserDetail>();

			for (FollowerVO follow : result.getResult()) {
				followers.add(follow.getFollower());

				// 判断是否有未读消息
				if (follow.isUnread()) {
					// The set comes from the application when the class loads, so ids build up
					// across calls and nothing here removes them. Duplicates collapse because it
					// is a HashSet.
					unreadFollowerIds.add(follow.getFollower().getId());
				}
			}
			UserDetailDao.getInstance().insertUserDetails(followers, "FOLLOWER", targetId);
		}

		return toCursorResult(result, pageSize);
	}

}
