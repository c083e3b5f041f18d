/*
 * Reads a mobile-check reply, strips its MobCallback wrapper and answers TRUE only when nCode
 * equals 200. A null response, an unsupported encoding, content that raises b_2, and any other
 * code all answer FALSE without this parser throwing.
 */
package com.netease.lemon.network.parser.impl;

import android.util.Log;

import b.b.b_2;
import b.b.c;

import com.netease.lemon.network.http.HttpResponse;
import com.netease.lemon.network.parser.ResponseParser;

import java.io.UnsupportedEncodingException;

/**
 * 手机校验结果解析器
 * 
 *
 */
public class MobileCheckResultParser implements ResponseParser {

	public MobileCheckResultParser() {
		super();
	}

	@Override
	public Object parse(HttpResponse response) {
		return parseCheckResult(response);
	}
	
	/**
     * 解析校验结果
	 */
	public Boolean parseCheckResult(HttpResponse response) {
		Boolean result = Boolean.FALSE;
		
		if(response == null) {
			Log.i("MobileCheckResultParser", "fail to reg");
			result = Boolean.FALSE;
		} else {
			String body;
			try {
				body = response.getBody("UTF-8");
			} catch (UnsupportedEncodingException e) {
				Log.e("MobileCheckResultParser", "fail to get HttpEntity, UnsupportedEncodingException");
				return Boolean.FALSE;
			}
			// Removes the "MobCallback(" prefix and every ')' so that the rest can be handed to c;
			// for example, MobCallback({"nCode":200}) becomes {"nCode":200}.
			body = body.replace("MobCallback(", "").replace(")", "");
			Log.i("MobileCheckResultParser", "resp:" + body);
			
			// A b_2 raised while building c or reading nCode is logged and becomes FALSE.
			try {
			    c json = new c(body);
			    int nCode = json.l("nCode");
			    return nCode == 200 ? Boolean.TRUE : Boolean.FALSE;
			} catch (b_2 e) {
			    Log.w("MobileCheckResultParser", "fail to parser json", e);
			    return Boolean.FALSE;
			}
		}
		
		return result;
	}
}
