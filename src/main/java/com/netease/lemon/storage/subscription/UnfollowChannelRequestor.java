/*
 * Cancels the current user's subscription to a channel. unfollow submits a FetchThread with the
 * channel id and callback to TaskExecutor. fetch sends UnfollowChannelCommand with the id and the
 * account email as token, and clears ChannelCache whenever a response arrives so the
 * suggested-channel list is reloaded with the new subscription state.
 */
package com.netease.lemon.storage.subscription;

import android.util.Log;

import com.netease.lemon.storage.account.ChannelCache;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.channel.UnfollowChannelCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

/**
 * 取消订阅频道
 */
public class UnfollowChannelRequestor extends BaseRequestor implements Requestor {
    private static UnfollowChannelRequestor instance = new UnfollowChannelRequestor();

    @Override
    public Object run(Object[] params) {
        return fetch(params);
    }

    //私有化ctor
    private UnfollowChannelRequestor(){
    }

    /**
     * 取消订阅频道
     * @param channelId  频道id
     */
    public static void unfollow(Long channelId, Callback<Boolean> callback) {
        FetchThread task = new FetchThread(arrayOf(channelId), callback, instance);
        TaskExecutor.execute(task);
    }

    public Boolean fetch(Object... params) {
        initDefaults();
        Long channelId = getArg(params, 0, Long.class);
        String token = UserSession.getAccount().getUserEmail();

        //调用协议
        Boolean result = CommandAdapterManager.getAdapter(UnfollowChannelCommand.class).excute(channelId, token);

        // Only null counts as failure: a Boolean.FALSE response still clears the cache and is
        // logged at info level as success.
        if (result != null){
            //重置subcribe情况
            ChannelCache.clearChannels();
            Log.i("UnfollowChannelRequestor", "unfollow channel, success, input: { channelId:" +channelId+"}"
                    + ", result: "+result);
        } else {
            // result is always null in this branch, so the log shows "result: null".
            Log.w("UnfollowChannelRequestor", "unfollow channel, fail, input: { channelId:" +channelId+"}"
            + ", result: "+result);
        }

        return result;
    }
}
