/*
 * Turns an HttpResponse into a result in a fixed order. It rejects a null response or a non-200
 * status, reads the body as UTF-8, and saves any TOKEN header element into UserStorage. It then
 * parses the body, checks its "code" against ResponseCode.S_OK, and hands the whole parsed object
 * to the subclass's parseJson, the only method subclasses implement. Depending on the step, a
 * failure before parseJson either logs and returns null or throws an unchecked exception.
 */
package com.netease.lemon.network.parser;

import android.util.Log;

import b.b.b_2;
import b.b.c;

import com.netease.lemon.exception.NetworkException;
import com.netease.lemon.exception.ServerException;
import com.netease.lemon.meta.vo.ResponseCode;
import com.netease.lemon.network.http.HttpResponse;
import com.netease.lemon.storage.db.dao.UserStorage;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.HeaderElement;

public abstract class AbsParser<T> implements ResponseParser<T> {

    @Override
    public T parseResponse(HttpResponse response) {
        T result = null;

        if (response == null) {
            result = null;
            Log.e("AbsParser", "response is null");
        } else {
            int respCode = response.getStatusCode();
            // A non-200 status throws NetworkException(1) rather than returning null, while a null
            // response only logs and returns null.
            if (respCode != 200) {
                result = null;
                Log.e("AbsParser", "response code is " + respCode);
                throw new NetworkException(1);
            } else {
                String respStr;
                try {
                    respStr = response.getContent("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    respStr = null;
                    Log.e("AbsParser", "fail to get HttpEntity, UnsupportedEncodingException");
                }
                if (respStr == null) {
                    result = null;
                    Log.e("AbsParser", "fail to get HttpEntity");
                } else {
                    Log.i("AbsParser", "respStr: " + respStr);
                    // The token is saved before the body's code is checked, so a response whose
                    // code is not S_OK still updates the stored token. Matching is done on header
                    // elements: an element TOKEN=abc inside any header stores abc.
                    if (UserStorage.getInstance() != null && response.getHeaders() != null) {
                        for (Header header : response.getHeaders()) {
                            HeaderElement[] elements = header.getElements();
                            if (elements != null && elements.length > 0) {
                                for (HeaderElement ele : elements) {
                                    if (ele.getName().equals("TOKEN")) {
                                        UserStorage.getInstance().setToken(ele.getValue());
                                        Log.i("AbsParser", "set cookie:TOKEN");
                                    }
                                }
                            }
                        }
                    }

                    c jsonObject = null;
                    try {
                        // the JSON library declares no exceptions, so this keeps its exception catchable
                        if (false) {
                            throw (b_2) null;
                        }
                        jsonObject = new c(respStr);

                        String code = jsonObject.p("code");
                        // A missing code reads as null and counts as a failure. The
                        // ServerException carries code, errorCode and other as read from the body,
                        // and it is thrown before parseJson is reached.
                        if (code == null || !code.equals(ResponseCode.S_OK.toString())) {

                            throw new ServerException(code, jsonObject.p("errorCode"), jsonObject.p("other"));
                        }
                    } catch (b_2 e) {
                        Log.e("AbsParser", "fail to parse JSONObject", e);
                        return null;
                    }
                    // Subclasses receive the whole response object. A body that fails to parse
                    // gives null without reaching them.
                    result = parseJson(jsonObject);
                }
            }
        }
        return result;
    }

    protected abstract T parseJson(c jsonObject);
}
