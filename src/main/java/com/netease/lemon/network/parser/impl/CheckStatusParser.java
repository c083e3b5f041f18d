/*
 * Returns true for any body that passes AbsParser's checks; the body's contents are not read.
 */
package com.netease.lemon.network.parser.impl;

import b.b.c;

import com.netease.lemon.network.parser.AbsParser;

public class CheckStatusParser extends AbsParser<Boolean> {

    @Override
    protected Boolean parseJson(c jsonObject) {
        return parseStatus(jsonObject);
    }

    protected Boolean parseStatus(c jsonObject) {
        return true;
    }
}
