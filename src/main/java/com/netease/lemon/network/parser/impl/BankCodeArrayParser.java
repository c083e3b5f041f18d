/*
 * Parses the "data" array into BankCodeVO[] by a round trip through text and JsonUtil.fromJson.
 */
package com.netease.lemon.network.parser.impl;

import b.b.a_2;

import com.netease.lemon.meta.vo.BankCodeVO;
import com.netease.lemon.network.parser.AbsJSONArrayParser;
import com.netease.lemon.util.JsonUtil;

public class BankCodeArrayParser extends
        AbsJSONArrayParser<BankCodeVO[]> {

    @Override
    public BankCodeVO[] parseArray(a_2 jsonArray) {
        return parseBankCodes(jsonArray);
    }

    public BankCodeVO[] parseBankCodes(a_2 jsonArray) {
        BankCodeVO[] vos = null;
        // Any exception, including the one a null array causes, is swallowed and the result is
        // null.
        try {
            vos = JsonUtil.fromJson(jsonArray.toString(), BankCodeVO[].class);
        } catch (Exception e) {

        }
        return vos;
    }

}
