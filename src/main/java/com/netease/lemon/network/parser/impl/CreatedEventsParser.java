/*
 * Extends AbsParser directly, so it binds the whole response body, code included, rather than a
 * "data" entry. The binding to CreatedEvents uses JsonUtil.fromJson, and a null input gives null.
 */
package com.netease.lemon.network.parser.impl;

import b.b.c;

import com.netease.lemon.meta.vo.calendar.CreatedEvents;
import com.netease.lemon.network.parser.AbsParser;
import com.netease.lemon.util.JsonUtil;

public class CreatedEventsParser extends AbsParser<CreatedEvents> {

    @Override
    protected CreatedEvents parseJson(c jsonObject) {
        return parseCreatedEvents(jsonObject);
    }

    protected CreatedEvents parseCreatedEvents(c jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        return JsonUtil.fromJson(jsonObject.toString(), CreatedEvents.class);
    }

}
