/*
 * Turns a login response into a Session or an ErrorException. The leading status code in the body
 * decides the outcome first: only bodies starting with 200 or 201 continue, and every other prefix
 * throws with a matching StatusCode. The headers are then scanned for an NTES_SESS element, which
 * supplies the session id and marks the session logged in, and for an optional TOKEN element. On
 * failure paths the local session is marked remembered and given a status, but only that status
 * reaches the caller, inside the thrown exception.
 */
package com.netease.lemon.storage.parser.impl;

import android.util.Log;

import com.netease.lemon.exception.ErrorException;
import com.netease.lemon.meta.Session;
import com.netease.lemon.meta.StatusCode;
import com.netease.lemon.storage.http.HttpResponseData;
import com.netease.lemon.storage.parser.ResponseParser;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.HeaderElement;

public class LoginParser implements ResponseParser {

    @Override
    public Object parse(HttpResponseData httpResponseData) {
        return parseLogin(httpResponseData);
    }

    public Session parseLogin(HttpResponseData httpResponseData) {
        Session session = new Session();
        // A null response is treated as an unknown failure; the method never returns a null
        // session.
        if (httpResponseData == null) {
            Log.w("LoginParser", "fail to login");
            session.setRemembered(true);
            session.setStatus(StatusCode.UNKNOWN);
            throw new ErrorException(StatusCode.UNKNOWN);
        }
        String body = null;
        try {
            body = httpResponseData.getBodyAsString("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.w("LoginParser", " fail to parse body");
            session.setRemembered(true);
            session.setStatus(StatusCode.UNKNOWN);
            throw new ErrorException(StatusCode.UNKNOWN);
        }
        // Matching uses startsWith, so the code only has to lead the body, and later lines may
        // carry more detail.
        if (body.startsWith("200")) {
            Log.i("LoginParser", "login, success");
            session.setStatus(StatusCode.SUCCESS_200);
        } else if (body.startsWith("201")) {
            Log.i("LoginParser", "login, success");
            session.setStatus(StatusCode.SUCCESS_201);
        } else if (body.startsWith("401")) {
            Log.w("LoginParser", "login, fail, " + body);
            session.setRemembered(true);
            session.setStatus(StatusCode.BAD_PARAM);
            throw new ErrorException(session.getStatus());
        } else if (body.startsWith("412")) {
            Log.w("LoginParser", "login, fail, " + body);
            session.setRemembered(true);
            // For 412, a second CRLF-separated line refines the status. "412\r\n414" gives
            // TOO_MUCH_TRY_414 and "412\r\n415" gives TOO_MUCH_TRY_415; no second line, or any
            // other value, gives USER_IP_ABNORMAL.
            String[] split = body.split("\\r\\n");
            if (split.length <= 1) {
                session.setStatus(StatusCode.USER_IP_ABNORMAL);
            } else {
                if (split[1].equals("414")) {
                    session.setStatus(StatusCode.TOO_MUCH_TRY_414);
                } else if (split[1].equals("415")) {
                    session.setStatus(StatusCode.TOO_MUCH_TRY_415);
                } else {
                    session.setStatus(StatusCode.USER_IP_ABNORMAL);
                }
            }
            throw new ErrorException(session.getStatus());
        } else if (body.startsWith("420")) {
            Log.w("LoginParser", "login, fail, " + body);
            session.setRemembered(true);
            session.setStatus(StatusCode.USER_NOT_EXIST);
            throw new ErrorException(session.getStatus());
        } else if (body.startsWith("422")) {
            Log.w("LoginParser", "login, fail, " + body);
            session.setRemembered(true);
            session.setStatus(StatusCode.ACCOUNT_LOCKED);
            throw new ErrorException(session.getStatus());
        } else if (body.startsWith("423")) {
            Log.w("LoginParser", "login, fail, " + body);
            session.setRemembered(true);
            session.setStatus(StatusCode.VIP_ACCOUNT_FROZEN);
            throw new ErrorException(session.getStatus());
        } else if (body.startsWith("460")) {
            Log.w("LoginParser", "login, fail, " + body);
            session.setRemembered(true);
            // 460 works the same way: a second line of 416 to 419 picks the matching TOO_MUCH_TRY
            // status, so "460\r\n418" gives TOO_MUCH_TRY_418. Anything else gives BAD_PASSWORD.
            String[] split = body.split("\\r\\n");
            if (split.length <= 1) {
                session.setStatus(StatusCode.BAD_PASSWORD);
            } else {
                if (split[1].equals("416")) {
                    session.setStatus(StatusCode.TOO_MUCH_TRY_416);
                } else if (split[1].equals("417")) {
                    session.setStatus(StatusCode.TOO_MUCH_TRY_417);
                } else if (split[1].equals("418")) {
                    session.setStatus(StatusCode.TOO_MUCH_TRY_418);
                } else if (split[1].equals("419")) {
                    session.setStatus(StatusCode.TOO_MUCH_TRY_419);
                } else {
                    session.setStatus(StatusCode.BAD_PASSWORD);
                }
            }
            throw new ErrorException(session.getStatus());
        } else if (body.startsWith("500")) {
            Log.w("LoginParser", "login, fail, " + body);
            session.setRemembered(true);
            session.setStatus(StatusCode.SERVER_INTERNAL_ERROR);
            throw new ErrorException(session.getStatus());
        } else if (body.startsWith("503")) {
            Log.w("LoginParser", "login, fail, " + body);
            session.setRemembered(true);
            session.setStatus(StatusCode.SERVER_IN_MAINTAINCE);
            throw new ErrorException(session.getStatus());
        } else {
            // Any unrecognized prefix, including an empty body, fails as UNKNOWN.
            Log.w("LoginParser", "login, fail, " + body);
            session.setRemembered(true);
            session.setStatus(StatusCode.UNKNOWN);
            throw new ErrorException(session.getStatus());
        }
        // Headers are read only after a success prefix. A success body that comes with no headers
        // still fails as UNKNOWN.
        Header[] headers = httpResponseData.getHeaders();
        if (headers == null || headers.length <= 0) {
            Log.i("LoginParser", "fail to login");
            session.setRemembered(true);
            session.setStatus(StatusCode.UNKNOWN);
            throw new ErrorException(session.getStatus());
        }
        boolean authFail = true;
        for (Header header : headers) {
            // getElements splits a header value into name=value elements, so a value such as
            // NTES_SESS=abc; Path=/ yields an element named NTES_SESS with value abc.
            HeaderElement[] elements = header.getElements();
            if (elements != null && elements.length > 0) {
                for (HeaderElement element : elements) {
                    // Every header is scanned, not only cookie headers. Names are compared
                    // case-sensitively, and if NTES_SESS appears more than once, the last value
                    // wins.
                    if (element.getName().equals("NTES_SESS")) {
                        session.setSessionId(element.getValue());
                        session.setLoggedIn(true);
                        Log.i("LoginParser", "NTES_SESS received");
                        authFail = false;
                    }
                    if (element.getName().equals("TOKEN")) {
                        session.setToken(element.getValue());
                        Log.i("LoginParser", "TOKEN received");
                    }
                }
            }
        }
        // A missing TOKEN alone does not fail the login, but a missing NTES_SESS does, and this
        // exception carries no StatusCode.
        if (authFail) {
            Log.i("LoginParser", "auth fail");
            session.setRemembered(true);
            throw new ErrorException();
        }
        Log.i("LoginParser", "login success");
        return session;
    }

}
