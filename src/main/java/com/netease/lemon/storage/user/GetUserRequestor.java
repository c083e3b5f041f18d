/*
 * Loads the logged-in account's User record, from the server when online and from the local
 * UserDao otherwise. Both requestUser overloads queue a FetchThread on TaskExecutor with the
 * shared singleton, and getInstance exposes that singleton so getUser can also be called directly.
 */
package com.netease.lemon.storage.user;

import com.netease.lemon.db.dao.UserDao;
import com.netease.lemon.meta.Credential;
import com.netease.lemon.meta.po.User;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.user.GetUserCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;
import com.netease.lemon.util.NetworkUtil2;

public class GetUserRequestor extends BaseRequestor implements Requestor {

    private static GetUserRequestor instance = new GetUserRequestor();

    @Override
    public Object run(Object[] params) {
        return getUser(params);
    }

    private GetUserRequestor() {
    }

    public static GetUserRequestor getInstance() {
        return instance;
    }

    /**
     * 异步执行
     *
     * @param callback
     */
    public static void requestUser(Callback<User> callback) {
        TaskExecutor.execute(new FetchThread<User>(null, callback, instance));
    }

    /**
     * 异步执行
     *
     * @param callback
     */
    public static void requestUser(boolean force, Callback<User> callback) {
        TaskExecutor.execute(new FetchThread<User>(arrayOf(force),
                callback, instance));
    }

    /**
     * 获得用户信息
     *
     * @param params
     * @return
     */
    public User getUser(Object... params) {

        User user = null;
        if (NetworkUtil2.isNetworkAvailable()) {
            user = CommandAdapterManager.getAdapter(GetUserCommand.class)
                    .excute();
            if (user != null) {
                // Delete then insert replaces any stored row for this email with the fresh server
                // copy.
                UserDao.getInstance().deleteUser(user.getEmail());
                UserDao.getInstance().insertUser(user);

                // Session state is updated only after the local row is written and only on a
                // non-null result; a failed fetch leaves both the table and the session untouched.
                UserSession.clearUser();
                UserSession.setUserEmail(user.getEmail());
            }
        } else {

            // Offline, the stored credential's username is the lookup key; with no saved
            // credentials the method returns null.
            Credential cachedLoginInfo = UserSession.getCredentials();
            if (cachedLoginInfo != null) {
                user = UserDao.getInstance().getUser(
                        cachedLoginInfo.getUsername());
            }
        }
        return user;
    }
}
