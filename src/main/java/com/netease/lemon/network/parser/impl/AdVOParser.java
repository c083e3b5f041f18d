/*
 * Parses the "data" array into AdVO[] by re-serializing it and binding the text with
 * JsonUtil.fromJson. A null array gives null instead of an exception.
 */
package com.netease.lemon.network.parser.impl;

import b.b.a_2;

import com.netease.lemon.meta.vo.AdVO;
import com.netease.lemon.network.parser.AbsJSONArrayParser;
import com.netease.lemon.util.JsonUtil;

public class AdVOParser extends AbsJSONArrayParser<AdVO[]> {

    @Override
    public AdVO[] parseArray(a_2 jsonArray) {
        return parseAds(jsonArray);
    }

    public AdVO[] parseAds(a_2 jsonArray) {
        AdVO[] vos = null;
        if (jsonArray != null) {
            String json = jsonArray.toString();
            vos = JsonUtil.fromJson(json, AdVO[].class);
        }
        return vos;
    }

}
