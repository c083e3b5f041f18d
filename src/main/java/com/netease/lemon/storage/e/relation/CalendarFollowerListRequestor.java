package com.netease.lemon.storage.e.relation;

import com.netease.lemon.db.dao.UserDetailDao;
import com.netease.lemon.meta.vo.CursorResult;
import com.netease.lemon.meta.vo.FollowerVO;
import com.netease.lemon.meta.vo.UserDetail;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.relation.CalendarFollowerListCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches one page of a user's calendar followers, always from the server. It mirrors them into
 * UserDetailDao under "CHANNEL_FOLLOWER", keyed by the user id as a string.
 */
public class CalendarFollowerListRequestor extends BaseRequestor implements Requestor {
	private static CalendarFollowerListRequestor instance = new CalendarFollowerListRequestor();

	private CalendarFollowerListRequestor() {

	}

	public static void loadCalendarFollowerList(long userId, Long cursor, int page, int pageSize,
			Callback<CursorResult> callback) {

		// Order must match fetch: userId, cursor, page, pageSize. cursor is a boxed Long and is
		// passed as given, including null.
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
		SearchResult<FollowerVO> result = CommandAdapterManager.getAdapter(CalendarFollowerListCommand.class).excute(
				userId, cursor, page, pageSize);

		// persist
		String targetId = userId.toString();
		// Page 0 deletes all stored followers for this user, so the stored list is rebuilt
		// starting from the first page.
		if (page == 0) {
			UserDetailDao.getInstance().deleteDetails("CHANNEL_FOLLOWER", targetId);
		}

		// Followers are stored only while the returned page is below totalPage. For example, page
		// 2 of totalPage 3 is stored, but page 3 of 3 is not.
		if (result.getResult() != null && result.getPagination().getPage() < result.getPagination().getTotalPage()) {
			List<UserDetail> followers = new ArrayList<UserDetail>();

			for (FollowerVO follow : result.getResult()) {
				followers.add(follow.getFollower());
			}
			UserDetailDao.getInstance().insertUserDetails(followers, "CHANNEL_FOLLOWER", targetId);
		}

		return toCursorResult(result, pageSize);
	}

}
