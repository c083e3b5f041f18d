/*
 * Fetches a user's detail, falling back to a locally cached copy when offline. requestUserDetail
 * queues a FetchThread with the user id; getUserDetail asks the server when the network is up and,
 * if the answer is for the logged-in user, replaces the cached JSON under the USER_DETAIL key.
 * Without network it parses that cached JSON with the shared UserDetailParser instead.
 */
package com.netease.lemon.storage.user;

import android.util.Log;

import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.db.dao.MapDao;
import com.netease.lemon.meta.vo.UserDetail;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.parser.impl.UserDetailParser;
import com.netease.lemon.storage.rpc.command.user.GetUserDetailCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;
import com.netease.lemon.util.NetworkUtil2;
import com.netease.lemon.util.StringUtil;

public class GetUserDetailRequestor extends BaseRequestor implements Requestor {

    private static GetUserDetailRequestor instance = new GetUserDetailRequestor();
    /**
     * Parser reused for every offline read of the cached JSON.
     */
    private UserDetailParser parser = new UserDetailParser();

    @Override
    public Object run(Object[] params) {
        return getUserDetail(params);
    }

    private GetUserDetailRequestor() {
    }

    /**
     * 请求获取自己的或指定用户用户信息
     *
     * @param callback
     */
    public static void requestUserDetail(long userId, Callback<UserDetail> callback) {
        TaskExecutor.execute(new FetchThread<UserDetail>(arrayOf(userId), callback, instance));
    }

    /**
     * 获取个人信息
     *
     * @param params
     * @return
     */
	public UserDetail getUserDetail(Object... params) {
		initDefaults();
        Long userId = getArg(params, 0, Long.class);
        UserDetail userDetail = null;
        String curUserEmail = UserSession.getUser().getEmail();
        if (NetworkUtil2.isNetworkAvailable(LemonApplication.getLemonApp())) {
            userDetail = CommandAdapterManager.getAdapter(GetUserDetailCommand.class).excute(userId);
            // Only a non-null result for the session user's own id is cached, so details fetched
            // for other users never overwrite the stored entry.
            boolean isCurUser = (userDetail!=null)&& userId.equals(UserSession.getUser().getId());
            if(isCurUser ) {
                MapDao.getInstance().remove("USER_DETAIL");
                MapDao.getInstance().save(userDetail.getJson(),"USER_DETAIL");
            }
        }else {
            // The cached entry is only returned when the logged-in user's own detail is asked for.
            String userdetailJson = userId.equals(UserSession.getUser().getId()) ? MapDao.getInstance().get("USER_DETAIL") : null;
            // When the check passes the cached string is parsed; a parse failure is only logged,
            // and in every case that does not parse the method returns null.
            if (!StringUtil.isBlank(userdetailJson)) {
                try{
                    userDetail = parser.parseUserDetail(new org.json.JSONObject(userdetailJson));
                }catch(org.json.JSONException e){
                    Log.w("GetUserDetailRequestor","fail to parse json",e);
                }
            }
        }
		return userDetail;
	}

}
