/*
 * Extracts a domain from a callback-wrapped HTTP response. Only status 200 is read, and every
 * failure along the way is swallowed so the method returns null.
 */
package com.netease.lemon.storage.parser.impl;

import org.json.JSONObject;

import com.netease.lemon.storage.http.HttpResponseData;
import com.netease.lemon.storage.parser.ResponseParser;

public class FindNeteaseDomainParser implements ResponseParser {

    @Override
    public Object parse(HttpResponseData httpResponseData) {
        return parseDomain(httpResponseData);
    }

    // Unwraps the callback-wrapped JSON body and returns the part of "sNum" after '@'.
    public String parseDomain(HttpResponseData httpResponseData) {
        try {
            if (httpResponseData != null && httpResponseData.getStatusCode() == 200) {
                String bodyStr = httpResponseData.getBodyAsString("UTF-8");
                // A body like cb({"sNum":"abc@host"}) keeps {"sNum":"abc@host"}. A body without
                // ')' makes substring throw, which ends in null.
                String jsonStr = bodyStr.substring(bodyStr.indexOf("(") + 1, bodyStr.indexOf(")"));
                JSONObject jsonObj = new JSONObject(jsonStr);
                String email = jsonObj.optString("sNum");
                // "abc@host" gives "host". With no '@', indexOf returns -1, the start index
                // becomes 0, and the whole value is returned.
                return email.substring(email.indexOf("@") + 1);
            }
        } catch (Exception e) {
        }
        return null;
    }

}
