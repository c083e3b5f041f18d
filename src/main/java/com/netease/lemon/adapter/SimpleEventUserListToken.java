package com.netease.lemon.adapter;

import com.netease.lemon.meta.vo.calendar.UserOutline;

import java.util.List;

/**
 * Fixes the type argument to List<UserOutline>. bindView passes its b() result when reading
 * userlist.
 */
class SimpleEventUserListToken extends com.b.a.c.a_2<List<UserOutline>> {

    final SimpleEventCursorAdapter adapter;

    SimpleEventUserListToken(SimpleEventCursorAdapter adapter) {
        this.adapter = adapter;
    }
}
