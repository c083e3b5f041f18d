/*
 * Decides whether a mobile check succeeded from a callback-wrapped reply. The MobCallback( wrapper
 * is stripped, the rest is parsed as JSON, and the result is true only when "nCode" equals 200.
 */
package com.netease.lemon.storage.parser.impl;

import org.json.JSONObject;
import org.json.JSONException;

import android.util.Log;

import com.netease.lemon.storage.http.HttpResponseData;
import com.netease.lemon.storage.parser.ResponseParser;

import java.io.UnsupportedEncodingException;

public class MobileCheckResultParser implements ResponseParser {

    @Override
    public Object parse(HttpResponseData httpResponseData) {
        return parseResult(httpResponseData);
    }

    public Boolean parseResult(HttpResponseData httpResponseData) {
        // The result starts as false, so a null response, an unreadable body or invalid JSON all
        // return false.
        Boolean success = false;
        if (httpResponseData == null) {
            Log.i("MobileCheckResultParser", "fail to reg");
        } else {
            String body = null;
            try {
                body = httpResponseData.getBodyAsString("UTF-8");
            } catch (UnsupportedEncodingException e) {
                Log.e("MobileCheckResultParser","fail to get HttpEntity, UnsupportedEncodingException");
                return success;
            }
            // Every ')' is removed, not only the closing one. 'MobCallback({"nCode":200})' becomes
            // '{"nCode":200}' and yields true.
            body = body.replace("MobCallback(", "").replace(")", "");
            Log.i("MobileCheckResultParser", "resp:" + body);
            try {
                JSONObject jo = new JSONObject(body);
                // A missing or non-numeric nCode reads as 0 and counts as failure.
                int nCode = jo.optInt("nCode");
                if (nCode == 200) {
                    success = true;
                }
            } catch (JSONException e) {
                Log.w("MobileCheckResultParser", "fail to parser json", e);
                success = false;
            }
        }
        return success;
    }

}
