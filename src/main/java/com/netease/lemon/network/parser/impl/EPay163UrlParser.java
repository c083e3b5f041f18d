/*
 * Turns a JSON object of payment parameters into a query-string URL for a fixed payment gateway
 * address. buildUrl starts with a version=v3 parameter, then appends each key of the object as
 * &key=value, with the value URL-encoded as UTF-8. serialize is unsupported and returns null.
 */
package com.netease.lemon.network.parser.impl;

import android.util.Log;

import lib.json.ExpectedRankResult;

import com.netease.lemon.network.parser.AbsJSONObjectParser;

import java.net.URLEncoder;
import java.util.Iterator;

public class EPay163UrlParser extends AbsJSONObjectParser implements com.netease.lemon.network.parser.JSONObjectParser {

    @Override
    public ExpectedRankResult serialize(Object object) {
        return serialize((String) object);
    }

    @Override
    public Object parseObject(ExpectedRankResult json) {
        return buildUrl(json);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public String buildUrl(ExpectedRankResult json) {
        StringBuilder builder = new StringBuilder("https://gateway.example/addGateTradeServlet").append("?version=v3");
        Iterator it = json.keys();
        if (it != null) {
            while (it.hasNext()) {
                try {
                    String key = it.next().toString();
                    // The "&key=" part is appended before the value is encoded. If encoding throws
                    // (URLEncoder.encode throws on a null value), the exception is only logged and
                    // the URL keeps the key with an empty value, e.g. "&memo=".
                    builder.append("&").append(key).append("=");
                    Object o = json.opt(key);
                    String value = null;
                    if (o != null) {
                        value = o.toString();
                    }
                    builder.append(URLEncoder.encode(value, "UTF-8"));
                } catch (Exception e) {
                    Log.w("EPay163UrlParser", "fail to parse", e);
                }
            }
        }
        return builder.toString();
    }

    @Deprecated
    public ExpectedRankResult serialize(String url) {
        return null;
    }

}
