/*
 * Builds a ClientVersion from the object under "data", copying clientId, createTime, id, info and
 * version into the matching setters.
 */
package com.netease.lemon.network.parser.impl;

import b.b.c;

import com.netease.lemon.meta.vo.ClientVersion;
import com.netease.lemon.network.parser.AbsJSONObjectParser;

public class ClientVersionParser extends AbsJSONObjectParser<ClientVersion> {

    @Override
    public c toJson(ClientVersion vo) {
        return toClientJson(vo);
    }

    @Override
    public ClientVersion parseObject(c jsonObject) {
        return parseClientVersion(jsonObject);
    }

    /**
     * There is no null check here, because AbsJSONObjectParser.parseJson stops at a null "data"
     * entry before calling parseObject.
     */
    public ClientVersion parseClientVersion(c jsonObject) {
        ClientVersion vo = new ClientVersion();
        vo.setClientId(jsonObject.p("clientId"));
        vo.setCreateTime(jsonObject.o("createTime"));
        vo.setId(jsonObject.o("id"));
        vo.setInfo(jsonObject.p("info"));
        vo.setVersion(jsonObject.p("version"));
        return vo;
    }

    @Deprecated
    public c toClientJson(ClientVersion vo) {
        return null;
    }
}
