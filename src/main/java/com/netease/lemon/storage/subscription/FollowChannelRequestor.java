/*
 * Subscribes the current user to a channel with an optional filter. follow submits a FetchThread
 * with the channel id, filter and callback to TaskExecutor. fetch sends FollowChannelCommand with
 * the filter as a string and the account email as token. A non-null result clears ChannelCache, so
 * the next suggested-channel load fetches subscription state again.
 */
package com.netease.lemon.storage.subscription;

import android.util.Log;

import com.netease.lemon.meta.vo.calendar.UserCalendarVO;
import com.netease.lemon.storage.account.ChannelCache;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.channel.FollowChannelCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;
import org.json.JSONObject;

/**
 * 订阅频道
 */
public class FollowChannelRequestor extends BaseRequestor implements Requestor {
    /**
     * Sole instance, reachable only through follow because the constructor is private.
     */
    private static FollowChannelRequestor instance = new FollowChannelRequestor();

    @Override
    public Object run(Object[] params) {
        return fetch(params);
    }

    //私有化ctor
    private FollowChannelRequestor(){
    }

    /**
     * 订阅频道
     * @param channelId  频道id
     * @param filter  过滤规则
     */
    public static void follow(Long channelId, JSONObject filter, Callback<UserCalendarVO> callback) {
        // The argument order here fixes the getArg indexes 0 and 1 in fetch.
        FetchThread task = new FetchThread(arrayOf(channelId, filter), callback, instance);
        TaskExecutor.execute(task);
    }

    public UserCalendarVO fetch(Object... params) {
        initDefaults();

        Long channelId = getArg(params, 0, Long.class);
        JSONObject filter = getArg(params, 1, JSONObject.class);
        // A null filter is sent as null rather than as a JSON text.
        String filterStr = null;
        if (filter != null) {
            filterStr = filter.toString();
        }
        // UserSession.getAccount() must be non-null when fetch runs.
        String token = UserSession.getAccount().getUserEmail();

        //调用协议
        UserCalendarVO result = CommandAdapterManager.getAdapter(FollowChannelCommand.class).excute(channelId, filterStr, token);

        if (result != null){
            //重置subcribe情况
            ChannelCache.clearChannels();

            Log.i("FollowChannelRequestor", "follow channel, success, input: { channelId:" +channelId+", filter:" + filterStr + "}"
                    + ", result: { name: "+result.getName() + ", calendarId: "+result.getCalendarId() + "}");
        } else {
            // A null result counts as failure: the cache is left intact and null is returned.
            Log.w("FollowChannelRequestor", "follow channel, fail, input: { channelId:" +channelId+", filter:" + filterStr + "}");
        }

        return result;
    }
}
