/*
 * Provides the suggested channels annotated with the user's subscriptions. It reads from the
 * in-memory ChannelCache first, then from the network, and when offline from a JSON copy stored in
 * MapDao under SUGGEST_CHANNEL. A network load attaches each channel's matching user calendar,
 * refreshes the cache and rewrites the stored copy. Because the follow and unfollow requestors
 * clear the cache, the next online load goes back to the network. load runs the work as a
 * FetchThread on TaskExecutor with the given callback.
 */
package com.netease.lemon.storage.subscription;

import android.util.Log;

import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.db.dao.MapDao;
import com.netease.lemon.meta.vo.ChannelVO;
import com.netease.lemon.meta.vo.calendar.UserCalendarVO;
import com.netease.lemon.storage.account.ChannelCache;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.parser.impl.list.ChannelVOListParser;
import com.netease.lemon.storage.rpc.command.channel.SuggestChannelVOListCommand;
import com.netease.lemon.storage.rpc.command.channel.UserCalendarVOListCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;
import com.netease.lemon.util.NetworkUtil2;
import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;

public class GetSuggestChannelRequestor extends BaseRequestor implements Requestor {
    private static GetSuggestChannelRequestor instance = new GetSuggestChannelRequestor();
    /**
     * Shared by every call because the class has a single instance; converts channel lists to and
     * from JSON arrays.
     */
    private ChannelVOListParser parser = new ChannelVOListParser();

    @Override
    public Object run(Object[] params) {
        return fetch(params);
    }

    //私有化ctor
    private GetSuggestChannelRequestor(){}

    /**
     * 获取接各个频道
     */
    public static void load(Callback<List<ChannelVO>> callback) {
        FetchThread task = new FetchThread(arrayOf(), callback, instance);
        TaskExecutor.execute(task);
    }

    public List<ChannelVO> fetch(Object... params) {
        List<ChannelVO> result = ChannelCache.getChannels();
        UserSession.getUser().getEmail();

        if (result == null) {
            //读取网络
            if (NetworkUtil2.isNetworkAvailable(LemonApplication.getLemonApp())) {
                //调用协议
                result = CommandAdapterManager.getAdapter(SuggestChannelVOListCommand.class).excute();
                // If the suggestion request returns null, nothing is cached or stored, and the
                // stored copy is not consulted.
                if (result != null) {
                    //订阅情况
                    List<UserCalendarVO> subscribeList = CommandAdapterManager.getAdapter(UserCalendarVOListCommand.class).excute();
                    //频道订阅情况关联
                    if (subscribeList != null) {
                        // Each channel takes calendarId and filter from the first subscription
                        // with the same channel id. Unsubscribed channels keep their own values,
                        // and a null subscription list leaves every channel unannotated.
                        for (ChannelVO sg : result){
                            for (UserCalendarVO uc : subscribeList){
                                if (sg.getId() == uc.getChannelId()){
                                    sg.setCalendarId(uc.getCalendarId());
                                    sg.setFilter(uc.getFilter());
                                    break;
                                }
                            }
                        }
                    }
                    //缓存
                    ChannelCache.setChannels(result);
                    //保存DB
                    MapDao.getInstance().remove("SUGGEST_CHANNEL");
                    // The old copy is removed before saving, so if toJsonArray yields null no
                    // stored copy remains.
                    JSONArray json = parser.toJsonArray(result);
                    if (json != null){
                        MapDao.getInstance().save(json.toString(), "SUGGEST_CHANNEL");
                    }
                }
            } else {
                //读取DB
                String sgStr = MapDao.getInstance().get("SUGGEST_CHANNEL");
                JSONArray json = null;
                if (sgStr != null) {
                    try {
                        json = new JSONArray(sgStr);
                        // The stored list is returned but not put into ChannelCache, so each
                        // offline call reads it again; malformed JSON is logged and leaves result
                        // null.
                        result = parser.parseList(json);
                    } catch (JSONException e) {
                        Log.i("GetSuggestChannelRequestor", "get suggest channel, fail", e);
                    }
                }
            }
        }

        if (result != null){
            Log.i("GetSuggestChannelRequestor", "get suggest channel, success,channel list size:"+result.size());
        } else {
            Log.w("GetSuggestChannelRequestor", "get suggest channel, fail, channel list is null");
        }

        return result;
    }
}
