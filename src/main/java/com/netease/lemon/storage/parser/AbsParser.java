/*
 * Shared first step for the response parsers here. parse checks the HTTP status, decodes the body
 * as UTF-8, refreshes the session token from the response headers and checks the JSON envelope's
 * code; only then does it call the subclass's parseJson with the whole envelope. A bad status or
 * an error code is raised as ErrorCodeException or ApiException, while an unreadable body or
 * malformed JSON comes back as null, so callers must handle both.
 */
package com.netease.lemon.storage.parser;

import org.json.JSONObject;
import org.json.JSONException;

import android.util.Log;

import com.netease.lemon.exception.ApiException;
import com.netease.lemon.exception.ErrorCodeException;
import com.netease.lemon.meta.vo.ResponseCode;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.http.HttpResponseData;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.HeaderElement;

/**
 * 解析response的entity的parser的基类，要求返回结果为JSON，返回的状态码为200。
 * JSON中必须包括code属性，用以表示返回结果是否正常。
 */
public abstract class AbsParser<T> implements ResponseParser<T> {
    /**
     * 解析response的entity
     * 仅在StatusCode=200时执行
     */
    @Override
    public T parse(HttpResponseData data) {
        if (data == null) {
            Log.e("AbsParser", "response is null");
            return null;
        }
        int statusCode = data.getStatusCode();
        // Any status other than 200, for example 302 or 500, throws before the body is read.
        if (statusCode != 200) {
            Log.e("AbsParser", "response code is " + statusCode);
            throw new ErrorCodeException(1);
        }
        String entityStr = null;
        try {
            // If UTF-8 decoding fails, entityStr stays null and the method falls through to the
            // error log and a null result.
            entityStr = data.getBodyAsString("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("AbsParser", "fail to get HttpEntity, UnsupportedEncodingException");
        }
        T t = null;
        if (entityStr != null) {
            Log.i("AbsParser", "respStr: " + entityStr);
            // Runs only while an account exists, and before the code check, so the token is
            // refreshed even when the body later fails. Every header is scanned, not just cookie
            // headers. For a value like TOKEN=abc the element name TOKEN matches and abc becomes
            // the token, and a later match overwrites an earlier one.
            if (UserSession.getAccount() != null) {
                if (data.getHeaders() != null) {
                    Header[] headers = data.getHeaders();
                    for (Header header : headers) {
                        HeaderElement[] elements = header.getElements();
                        if (elements != null && elements.length > 0) {
                            for (HeaderElement element : elements) {
                                if (element.getName().equals("TOKEN")) {
                                    UserSession.getAccount().setToken(element.getValue());
                                    Log.i("AbsParser", "set cookie:TOKEN");
                                }
                            }
                        }
                    }
                }
            }

            JSONObject jobject = null;
            try {
                // Malformed body text is logged and returns null here without calling parseJson.
                jobject = new JSONObject(entityStr);
                // 检测返回状态码是否正常，不正常则抛出异常
                String returnCode = jobject.optString("code");
                // A missing code, or any value other than S_OK's string, throws ApiException
                // carrying errorCode and other. The JSONException handler below does not catch
                // it, so it leaves parse.
                if (returnCode == null || !returnCode.equals(ResponseCode.S_OK.toString())) {
                    String msg = jobject.optString("errorCode");
                    String returnValue = jobject.optString("other");
                    throw new ApiException(returnCode, msg, returnValue);
                }

            } catch (JSONException e) {
                Log.e("AbsParser", "fail to parse JSONObject", e);
                return null;
            }
            // 正式开始解析内容
            t = parseJson(jobject);
        }
        else{
            Log.e("AbsParser", "fail to get HttpEntity");
        }
        return t;
    }

    /**
     * 解析返回的JSON内容，子类可以访问多层JSON对象的内容
     */
    protected abstract T parseJson(JSONObject data);
}
