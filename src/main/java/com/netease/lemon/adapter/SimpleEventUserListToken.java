package com.netease.lemon.adapter;

import com.netease.lemon.meta.vo.calendar.UserOutline;

import java.util.List;

/**
 * Fixes the type argument to List<UserOutline>. bindView passes its getType() result when reading
 * userlist.
 */
class SimpleEventUserListToken extends com.google.gson.reflect.TypeToken<List<UserOutline>> {

    final SimpleEventCursorAdapter adapter;

    SimpleEventUserListToken(SimpleEventCursorAdapter adapter) {
        this.adapter = adapter;
    }
}
