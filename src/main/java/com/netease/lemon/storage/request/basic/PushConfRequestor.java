/*
 * Fetches push settings for the logged-in user's email on a background task, passing the fixed
 * platform string "ANDROID".
 */
package com.netease.lemon.storage.request.basic;

import com.netease.lemon.meta.vo.PushConf;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.rpc.command.basic.GetPushConfCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

public class PushConfRequestor extends BaseRequestor<PushConf> {
    private static PushConfRequestor INSTANCE = new PushConfRequestor();

    private PushConfRequestor() {
    }

    public static void getPushConf(Callback<PushConf> callback) {
        TaskExecutor.execute(new FetchThread(arrayOf(), callback, INSTANCE));
    }

    @Override
    public PushConf run(Object[] objects) {
        // Must come before the next line, which reads the email from UserSession's account;
        // initDefaults logs in and loads the user when no account is set yet.
        initDefaults();
        String email = UserSession.getAccount().getUserEmail();
        return CommandAdapterManager.getAdapter(GetPushConfCommand.class).excute(email, "ANDROID");
    }
}
