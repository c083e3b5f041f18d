/*
 * Subscribes the current user to a school-table channel using academic-system login credentials.
 * follow submits a FetchThread with the channel id, account, password and callback to
 * TaskExecutor. fetch sends FollowSchoolTableCommand with those values plus the account email as
 * token. On a non-null result the channel cache is cleared so subscription state is reloaded next
 * time; otherwise the failure is logged and null is returned.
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
import com.netease.lemon.storage.rpc.command.channel.FollowSchoolTableCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

/**
 * 订阅课表
 */
public class FollowSchoolTableRequestor extends BaseRequestor implements Requestor {
    private static FollowSchoolTableRequestor instance = new FollowSchoolTableRequestor();

    @Override
    public Object run(Object[] params) {
        return fetch(params);
    }

    //私有化ctor
    private FollowSchoolTableRequestor(){
    }

    /**
     * 订阅频道
     * @param channelId  频道id
     * @param account  教务系统账号
     * @param password  教务系统密码
     */
    public static void follow(Long channelId, String account, String password, Callback<UserCalendarVO> callback) {
        // The argument order here fixes the getArg indexes 0 to 2 in fetch.
        FetchThread task = new FetchThread(arrayOf(channelId, account, password), callback, instance);
        TaskExecutor.execute(task);
    }

    public UserCalendarVO fetch(Object... params) {
        initDefaults();

        Long channelId = getArg(params, 0, Long.class);
        String account = getArg(params, 1, String.class);
        String password = getArg(params, 2, String.class);

        // The token is the signed-in account's email; getAccount must be non-null.
        String token = UserSession.getAccount().getUserEmail();

        //调用协议
        UserCalendarVO result=CommandAdapterManager.getAdapter(FollowSchoolTableCommand.class).excute(channelId, account, password,token);

        if (result != null){
            //重置subcribe情况
            ChannelCache.clearChannels();

            // The log line includes the account but not the password.
            Log.i("FollowSchoolTableRequestor", "follow schoolTable, success, input: { channelId:" +channelId+", account:" + account + "}"
                    + ", result: { name: "+result.getName() + ", calendarId: "+result.getCalendarId() + "}");
        } else {
            Log.w("FollowSchoolTableRequestor", "follow schoolTable, fail, input: { channelId:" +channelId+", account:" + account + "}");
        }

        return result;
    }
}
