/*
 * Searches restaurants by city and keyword. load fills a shared static JSON query, serializes it
 * to a string and submits that string with the callback in a FetchThread to TaskExecutor, and
 * fetch sends the string unchanged through FindRestaurantCommand.
 */
package com.netease.lemon.storage.search;

import com.google.gson.JsonObject;
import com.netease.lemon.meta.vo.RestaurantVO;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.rpc.command.business.FindRestaurantCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;
import com.netease.lemon.util.GsonUtil;

public class RestaurantRequestor extends BaseRequestor<RestaurantVO[]> {
    private static RestaurantRequestor instance = new RestaurantRequestor();
    /**
     * Query fields common to every search; load adds city and keyword to this same object and
     * overwrites them on each call.
     */
    private static JsonObject params = new JsonObject();

    static {
        params.addProperty("category", "美食");
        params.addProperty("sort", 1);
        params.addProperty("limit", 10);
        params.addProperty("platform", 2);
    }

    @Override
    public Object run(Object[] params) {
        return fetch(params);
    }

    public static void load(String city, String keyword, Callback<RestaurantVO[]> callback) {
        // Drops every 市 from the name, so "杭州市" is sent as "杭州"; city must not be null or replace
        // throws.
        String cityN = city.replace("市", "");
        params.addProperty("city", cityN);
        params.addProperty("keyword", keyword);
        // Serializing here takes a snapshot of the query, so a later load changing the shared
        // object does not alter this task's string.
        FetchThread task = new FetchThread(arrayOf(GsonUtil.getGson().toJson(params)), callback, instance);
        TaskExecutor.execute(task);
    }

    public RestaurantVO[] fetch(Object... params) {
        // params here is the varargs array, not the static JSON field it shadows.
        String param = getArg(params, 0, String.class);

        return CommandAdapterManager.getAdapter(FindRestaurantCommand.class).excute(param);

    }
}
