/*
 * Handles the fetched list of people who liked an event. It serializes the list to JSON with Gson
 * and stores it in the event cache that matches the tag of the screen that asked. The tag selects
 * one of four DAOs, and KeyedLikedEventDao entries are further keyed by LIKED_EVENT or
 * CREATED_EVENT. A failed request only goes through the base error handling and a log line.
 */
package com.netease.lemon.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.netease.lemon.R;
import com.netease.lemon.db.dao.CalendarEventDao;
import com.netease.lemon.db.dao.EventDao;
import com.netease.lemon.db.dao.KeyedLikedEventDao;
import com.netease.lemon.db.dao.LikedEventDao;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.meta.vo.calendar.UserOutline;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.callback.BaseCallback;

class LikedPersonsCallback extends BaseCallback<SearchResult<UserOutline>> {
    final EventActionHelper helper;
    final String tag;
    final Context context;
    final EventVO event;

    LikedPersonsCallback(EventActionHelper helper, String str, Context context, EventVO eventVO) {
        this.helper = helper;
        this.tag = str;
        this.context = context;
        this.event = eventVO;
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        Log.e("RequestDataHelper", "Failed to request new liked persons when liked icon clicked");
    }

    @Override
    public void onSuccess(SearchResult<UserOutline> searchResult) {
        // A null or empty tag writes nothing.
        if (!TextUtils.isEmpty(this.tag)) {
            // Gson renders a null result as the text "null", which passes the emptiness check
            // below and is stored.
            String json = new com.google.gson.Gson().toJson(searchResult.getResult());
            if (!TextUtils.isEmpty(json)) {
                // Tags are compared with string resources loaded through the given context, so
                // callers must pass exactly those resource texts. A tag equal to none of the three
                // falls to a substring test and then to an exact test. A tag matching neither of
                // those stores nothing.
                if (this.tag.equals(this.context.getResources().getString(R.string.fragment_in_home))) {
                    EventDao.getInstance().updateUserList(this.event, json);
                } else if (this.tag.equals(this.context.getResources().getString(R.string.fragment_in_nearby))) {
                    LikedEventDao.getInstance().setUserList(this.event, json);
                } else if (this.tag.equals(this.context.getResources().getString(R.string.fragment_in_channel_home))) {
                    CalendarEventDao.getInstance().updateUserList(this.event, json);
                } else if (this.tag.contains("感兴趣的事件")) {
                    KeyedLikedEventDao.getInstance().setUserList(this.event, json, "LIKED_EVENT");
                } else {
                    // Exact match only, unlike the substring test used for LIKED_EVENT above.
                    if (this.tag.equals("发起的事件")) {
                        KeyedLikedEventDao.getInstance().setUserList(this.event, json, "CREATED_EVENT");
                    }
                }
            }
        }
    }
}
