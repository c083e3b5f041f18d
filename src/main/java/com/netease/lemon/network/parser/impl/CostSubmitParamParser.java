/*
 * Turns the "data" object into a CostSubmitParam by re-serializing it and binding the text with
 * JsonUtil.fromJson by class.
 */
package com.netease.lemon.network.parser.impl;

import b.b.c;

import com.netease.lemon.meta.vo.CostSubmitParam;
import com.netease.lemon.network.parser.AbsJSONObjectParser;
import com.netease.lemon.util.JsonUtil;

public class CostSubmitParamParser extends AbsJSONObjectParser<CostSubmitParam> {

    @Override
    public c toJson(CostSubmitParam param) {
        return toCostJson(param);
    }

    @Override
    public CostSubmitParam parseObject(c jsonObject) {
        return parseCostSubmitParam(jsonObject);
    }

    /**
     * There is no null check because AbsJSONObjectParser calls this only with a non-null object.
     */
    public CostSubmitParam parseCostSubmitParam(c jsonObject) {
        return JsonUtil.fromJson(jsonObject.toString(), CostSubmitParam.class);
    }

    @Deprecated
    public c toCostJson(CostSubmitParam param) {
        return null;
    }

}
