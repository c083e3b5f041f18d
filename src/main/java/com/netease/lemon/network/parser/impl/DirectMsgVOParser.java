/*
 * Builds a DirectMsgVO from a direct-message JSON object. Scalar fields are copied with opt
 * getters, the role string is reduced to a number, and a nested participant is handed to a
 * UserOutlineParser. Any exception while parsing is logged with the raw JSON and turns into a null
 * result, so callers of parseObject must expect null. Serialization is not supported and returns
 * null.
 */
package com.netease.lemon.network.parser.impl;

import android.util.Log;

import lib.json.ExpectedRankResult;

import com.netease.lemon.meta.vo.DirectMsgVO;
import com.netease.lemon.network.parser.AbsJSONObjectParser;

public class DirectMsgVOParser extends AbsJSONObjectParser implements com.netease.lemon.network.parser.JSONObjectParser {

    private UserOutlineParser userOutlineParser = new UserOutlineParser();

    @Override
    public ExpectedRankResult serialize(Object object) {
        return serialize((DirectMsgVO) object);
    }

    @Override
    public Object parseObject(ExpectedRankResult json) {
        return parseDirectMsg(json);
    }
    public DirectMsgVO parseDirectMsg(ExpectedRankResult json){
        try {
            DirectMsgVO directMsg = new DirectMsgVO();
            directMsg.setId(json.optLong("id"));
            directMsg.setContent(json.optString("content"));
            directMsg.setCreateTime(json.optLong("createTime"));

            String role = json.optString("role");
            // Only the exact string "RECEIVER" gives role 1; any other value, including a missing
            // role, gives 0.
            if (role.equals("RECEIVER")){
                directMsg.setRole(1);
            }else {
                directMsg.setRole(0);
            }
            ExpectedRankResult participant = json.optJsonObject("participant");
            // The participant is optional; without it the message's participant stays unset.
            if (participant != null) {
                directMsg.setParticipant(userOutlineParser.parseUserOutline(participant));
            }
            return directMsg;
        } catch (Exception e) {
            Log.w("DirectMsgVOParserParser", "fail to parse json," + json.toString(), e);
            return null;
        }
    }


    @Deprecated
    public ExpectedRankResult serialize(DirectMsgVO directMsg) {
        return null;
    }
}
