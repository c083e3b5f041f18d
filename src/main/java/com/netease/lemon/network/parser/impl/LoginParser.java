/*
 * Turns the HTTP reply of a login request into a LoginResult or an ApiException. The UTF-8 body's
 * leading status code picks the outcome: only bodies starting with 200 or 201 go on, and every
 * other prefix sets a failure status and throws. For those two codes, the response headers are
 * scanned for NTES_SESS and TOKEN elements, which fill the session and the token. A reply without
 * NTES_SESS also throws, so a returned result has always been marked logged in.
 */
package com.netease.lemon.network.parser.impl;

import android.util.Log;

import com.netease.lemon.exception.ApiException;
import com.netease.lemon.meta.LoginResult;
import com.netease.lemon.meta.LoginStatus;
import com.netease.lemon.network.http.HttpResponse;
import com.netease.lemon.network.parser.ResponseParser;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.HeaderElement;

/**
 * 登陆结果
 * 
 */
public class LoginParser implements ResponseParser {

	
	private static final String TAG = "LoginParser";

	public LoginParser() {
		super();
	}

	/**
	 * Entry point for ResponseParser callers; it returns the LoginResult typed as Object and lets
	 * any ApiException from parseLogin pass through.
	 */
	@Override
	public Object parse(HttpResponse response) {
		return parseLogin(response);
	}
	
	/**
	 * Every failure path ends in a throw, so callers receive a result only on success; the status
	 * set just before each throw is what the exception carries.
	 */
	public LoginResult parseLogin(HttpResponse response) {
		LoginResult result = new LoginResult();
		// A null response counts as an unknown failure instead of reaching the body read below.
		if(response == null) {
			Log.w(TAG, "fail to login");
			result.setFailed(true);
			result.setStatus(LoginStatus.UNKNOWN);
			throw new ApiException(LoginStatus.UNKNOWN);
		}
		String body = null;
		try {
			body = response.getBody("UTF-8");
		} catch (UnsupportedEncodingException e2) {
			Log.w(TAG," fail to parse body");
			result.setFailed(true);
			result.setStatus(LoginStatus.UNKNOWN);
			throw new ApiException(LoginStatus.UNKNOWN);
		}
		// Only the prefix is compared, so "200\r\n..." is still taken as 200; no two listed codes
		// share a prefix, so the order of the tests does not change the outcome.
		if(body.startsWith("200")) {
			Log.i(TAG, "login, success");
			result.setStatus(LoginStatus.SUCCESS_200);
		}else if(body.startsWith("201")) {
			Log.i(TAG, "login, success");
			result.setStatus(LoginStatus.SUCCESS_201);
		} else if(body.startsWith("401")) {
			Log.w(TAG, "login, fail, " + body);
			result.setFailed(true);
			result.setStatus(LoginStatus.BAD_PARAM);
			throw new ApiException(result.getStatus());
		} else if(body.startsWith("412")) {
			Log.w(TAG, "login, fail, " + body);
			result.setFailed(true);
			// A 412 reply may carry a sub-code on its second CRLF line: "412\r\n414" gives
			// TOO_MUCH_TRY_414, "412\r\n415" gives TOO_MUCH_TRY_415, and a bare "412" or any other
			// second line gives USER_IP_ABNORMAL.
			String []subRes = body.split("\\r\\n");
			if(subRes.length <= 1) {
				result.setStatus(LoginStatus.USER_IP_ABNORMAL);
			} else if(subRes[1].equals("414")) {
				result.setStatus(LoginStatus.TOO_MUCH_TRY_414);
			} else if(subRes[1].equals("415")) {
				result.setStatus(LoginStatus.TOO_MUCH_TRY_415);
			} else {
				result.setStatus(LoginStatus.USER_IP_ABNORMAL);
			}
			throw new ApiException(result.getStatus());
		} else if(body.startsWith("420")) {
			Log.w(TAG, "login, fail, " + body);
			result.setFailed(true);
			result.setStatus(LoginStatus.USER_NOT_EXIST);
			throw new ApiException(result.getStatus());
		} else if(body.startsWith("422")) {
			Log.w(TAG, "login, fail, " + body);
			result.setFailed(true);
			result.setStatus(LoginStatus.ACCOUNT_LOCKED);
			throw new ApiException(result.getStatus());
		} else if(body.startsWith("423")) {
			Log.w(TAG, "login, fail, " + body);
			result.setFailed(true);
			result.setStatus(LoginStatus.VIP_ACCOUNT_FROZEN);
			throw new ApiException(result.getStatus());
		} else if(body.startsWith("460")) {
			Log.w(TAG, "login, fail, " + body);
			result.setFailed(true);
			// 460 uses the same scheme: a second line of 416 to 419 picks the matching
			// TOO_MUCH_TRY status, so "460\r\n417" gives TOO_MUCH_TRY_417; a single line or any
			// other value means BAD_PASSWORD.
			String []subRes = body.split("\\r\\n");
			if(subRes.length <= 1) {
				result.setStatus(LoginStatus.BAD_PASSWORD);
			} else if(subRes[1].equals("416")) {
				result.setStatus(LoginStatus.TOO_MUCH_TRY_416);
			} else if(subRes[1].equals("417")) {
				result.setStatus(LoginStatus.TOO_MUCH_TRY_417);
			}  else if(subRes[1].equals("418")) {
				result.setStatus(LoginStatus.TOO_MUCH_TRY_418);
			}  else if(subRes[1].equals("419")) {
				result.setStatus(LoginStatus.TOO_MUCH_TRY_419);
			} else {
				result.setStatus(LoginStatus.BAD_PASSWORD);
			}
			throw new ApiException(result.getStatus());
		} else if(body.startsWith("500")) {
			Log.w(TAG, "login, fail, " + body);
			result.setFailed(true);
			result.setStatus(LoginStatus.SERVER_INTERNAL_ERROR);
			throw new ApiException(result.getStatus());
		} else if(body.startsWith("503")) {
			Log.w(TAG, "login, fail, " + body);
			result.setFailed(true);
			result.setStatus(LoginStatus.SERVER_IN_MAINTAINCE);
			throw new ApiException(result.getStatus());
		} else {
			Log.w(TAG, "login, fail, " + body);
			result.setFailed(true);
			result.setStatus(LoginStatus.UNKNOWN);
			throw new ApiException(result.getStatus());
		}

        // Reached only for 200 and 201 bodies; it stays true until some header yields a NTES_SESS
        // element.
        boolean hasNoCookie = true;
		// parse cookie
		Header[] headers = response.getHeaders();
		do {		// pseudo goto
			// With no headers there is nowhere for the session to come from, so the login fails as
			// UNKNOWN even though the body reported success.
			if (headers == null || headers.length <= 0) {
                Log.i(TAG, "fail to login");
                result.setFailed(true);
                result.setStatus(LoginStatus.UNKNOWN);
                throw new ApiException(result.getStatus());
            }
		} while(false);

		// Every element of every header is checked, so if NTES_SESS or TOKEN appears more than
		// once, the last one seen wins.
		for (Header header : headers) {
			HeaderElement[] elements = header.getElements();
			// A header with no elements is skipped rather than failing the whole login.
			if (elements == null || elements.length <= 0) {
				continue;
			}
			for (HeaderElement element : elements) {
				if (element.getName().equals("NTES_SESS")) {
					result.setSession(element.getValue());
					result.setLoggedIn(true);
					Log.i(TAG, "NTES_SESS received");

					hasNoCookie = false;

				}
				if (element.getName().equals("TOKEN")) {
					result.setToken(element.getValue());
					Log.i(TAG, "TOKEN received");
				}
			}
		}
				
		// A success body without NTES_SESS fails with an ApiException that carries no status; a
		// TOKEN alone is not enough.
		if (hasNoCookie) {
			Log.i(TAG, "auth fail");
			result.setFailed(true);
			throw new ApiException();
		} else {
			Log.i(TAG, "login success");
		}		
		return result;
	}

}
