/*
 * Reads a merged event news item into MergedEventNewsVO. The "latestParticipants" array goes to
 * the shared UserOutlineListParser and the "event" object to EventOutlineParser; the other fields
 * come from org.json opt calls. Serialization returns null.
 */
package com.netease.lemon.storage.parser.impl;

import org.json.JSONObject;

import com.netease.lemon.meta.vo.EventNewsVOType;
import com.netease.lemon.meta.vo.MergedEventNewsVO;
import com.netease.lemon.storage.parser.AbsJSONObjectParser;
import com.netease.lemon.storage.parser.JSONObjectParser;
import com.netease.lemon.storage.parser.impl.list.UserOutlineListParser;

public class MergedEventNewsVOParser extends AbsJSONObjectParser implements JSONObjectParser {

    private UserOutlineListParser userOutlineListParser = new UserOutlineListParser();

    private EventOutlineParser eventOutlineParser = new EventOutlineParser();

    @Override
    public JSONObject toJson(Object vo) {
        return toJson((MergedEventNewsVO) vo);
    }

    @Override
    public Object fromJson(JSONObject jsonObject) {
        return parseEventNews(jsonObject);
    }

    /**
     * "type" must name an EventNewsVOType constant exactly, or valueOf throws
     * IllegalArgumentException and no VO is returned. "remark" is kept as a raw JSONObject.
     */
    public MergedEventNewsVO parseEventNews(JSONObject jsonObject) {
        MergedEventNewsVO newsVO = new MergedEventNewsVO();
        // When a key is missing, id, participantCnt and createTime read as 0 and unread reads as
        // false.
        newsVO.setId(jsonObject.optLong("id"));
        // A missing or non-array value is passed on as null.
        newsVO.setLatestParticipants(userOutlineListParser.parseList(jsonObject
        .optJSONArray("latestParticipants")));
        newsVO.setParticipantCnt(jsonObject.optInt("participantCnt"));
        newsVO.setEvent(eventOutlineParser.parseEventOutline(jsonObject.optJSONObject("event")));
        // A missing "type" makes optString return an empty string, which valueOf also rejects.
        newsVO.setType(EventNewsVOType.valueOf(jsonObject.optString("type")));
        newsVO.setUnread(jsonObject.optBoolean("unread"));
        newsVO.setRemark(jsonObject.optJSONObject("remark"));
        newsVO.setCreateTime(jsonObject.optLong("createTime"));
        return newsVO;
    }

    @Deprecated
    public JSONObject toJson(MergedEventNewsVO vo) {
        return null;
    }

}
