package com.netease.lemon.adapter;

import com.netease.lemon.meta.vo.calendar.UserOutline;

import java.util.List;

/**
 * Fixes the type argument to List<UserOutline>. bindView passes its b() result when reading
 * userlist.
 */
class EventUserListToken extends com.b.a.c.a_2<List<UserOutline>> {

    final EventCursorAdapter adapter;

    EventUserListToken(EventCursorAdapter adapter) {
        this.adapter = adapter;
    }
}
