/*
 * Converts a channel between its c form and ChannelVO in both directions. parseChannelVO copies
 * each key into a setter and nests the counts into a ChannelCounts, and toChannelJson writes the
 * same key names back. The raw text of the input is kept on the VO through setJson. In both
 * directions, type passes through the name of a CalendarType constant.
 */
package com.netease.lemon.network.parser.impl;

import android.util.Log;

import b.b.c;

import com.netease.lemon.meta.vo.ChannelCounts;
import com.netease.lemon.meta.vo.ChannelVO;
import com.netease.lemon.meta.vo.calendar.CalendarType;
import com.netease.lemon.network.parser.AbsJSONObjectParser;

/**
 * 频道解析器
 */
public class ChannelVOParser extends AbsJSONObjectParser<ChannelVO> {

    @Override
    public c toJson(ChannelVO vo) {
        return toChannelJson(vo);
    }

    @Override
    public ChannelVO parseObject(c jsonObject) {
        return parseChannelVO(jsonObject);
    }

    public ChannelVO parseChannelVO(c jsonObject) {
        ChannelVO vo = new ChannelVO();
        vo.setId(jsonObject.o("id"));
        vo.setName(jsonObject.p("name"));
        vo.setLogo(jsonObject.p("logo"));
        vo.setSummary(jsonObject.p("summary"));
        vo.setSystem(jsonObject.k("system"));
        vo.setDisplay(jsonObject.k("display"));
        vo.setFollowed(jsonObject.k("followed"));
        vo.setFilter(jsonObject.p("filter"));
        vo.setCalendarId(jsonObject.o("calendarId"));
        // calendarId is read twice into two setters, so both VO fields start from the same value.
        // toChannelJson writes back only getCalendarId.
        vo.setCalendarId_(jsonObject.o("calendarId"));
        vo.setCreatorId(jsonObject.o("creatorId"));
        // A "type" that names no CalendarType constant is only logged and left unset, so the
        // channel and the list around it are still read.
        try {
            vo.setType(CalendarType.valueOf(jsonObject.p("type")));
        } catch (Exception e) {
            Log.w("ChannelVOParser", "fail to parse CalendarType," + jsonObject.toString(), e);
        }
        vo.setSeq(jsonObject.l("seq"));
        vo.setJson(jsonObject.toString());
        vo.setFollowedAtReg(jsonObject.k("followedAtReg"));
        // A ChannelCounts is always set, even when "counts" is absent; in that case it keeps its
        // defaults.
        ChannelCounts counts = new ChannelCounts();
        c countsJson = jsonObject.n("counts");
        if (countsJson != null) {
            counts.setFollowCount(countsJson.l("followCount"));
            counts.setVisibleEventCount(countsJson.l("visibleEventCount"));
            counts.setLikedCount(countsJson.l("likedCount"));
        }
        vo.setCounts(counts);
        return vo;
    }

    public c toChannelJson(ChannelVO vo) {
        c json = new c();
        json.b("id", vo.getId());
        json.a("name", (Object) vo.getName());
        json.a("logo", (Object) vo.getLogo());
        json.a("summary", (Object) vo.getSummary());
        json.b("system", vo.isSystem());
        json.b("display", vo.isDisplay());
        json.b("followed", vo.isFollowed());
        json.a("filter", (Object) vo.getFilter());
        json.b("calendarId", vo.getCalendarId());
        json.b("creatorId", vo.getCreatorId());
        json.a("type", (Object) vo.getType().toString());
        json.b("seq", vo.getSeq());
        json.b("followedAtReg", vo.isFollowedAtReg());
        ChannelCounts counts = vo.getCounts();
        c countsJson = new c();
        // The counts entry is written only when the VO has counts, so a VO with null counts
        // produces JSON without that key.
        if (counts != null) {
            countsJson.b("followCount", counts.getFollowCount());
            countsJson.b("visibleEventCount", counts.getVisibleEventCount());
            countsJson.b("likedCount", counts.getLikedCount());
            json.a("counts", countsJson);
        }
        return json;
    }
}
