/*
 * Reads a domain name out of a wrapped JSON HTTP response. Only status 200 is handled: the JSON is
 * cut from between the first "(" and the first ")", and the part of its sNum string after "@" is
 * returned. Any other status, a null response or any exception gives null.
 */
package com.netease.lemon.network.parser.impl;

import lib.json.ExpectedRankResult;

import com.netease.lemon.network.http.HttpResult;
import com.netease.lemon.network.parser.ResponseParser;

public class FindNeteaseDomainParser implements ResponseParser {


    @Override
    public Object parseResponse(HttpResult httpResponse) {
        return parseDomain(httpResponse);
    }

    public String parseDomain(HttpResult httpResponse) {
        try {
            if (httpResponse != null && httpResponse.getStatusCode() == 200) {
                String entity = httpResponse.getContent("UTF-8");
                int i = entity.indexOf("(");
                int j = entity.indexOf(")");
                String json = entity.substring(i + 1, j);

                ExpectedRankResult jsonObject = new ExpectedRankResult(json);

                String sNum = jsonObject.optString("sNum");
                // Example: sNum "user@host" gives "host"; without "@", indexOf returns -1, so the
                // whole sNum is returned.
                String domain = sNum.substring(sNum.indexOf("@") + 1);
                return domain;
            }
        } catch (Exception e) {
            // malformed response: no domain
        }

        return null;
    }

}
