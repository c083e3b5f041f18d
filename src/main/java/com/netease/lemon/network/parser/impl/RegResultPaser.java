/*
 * Reads a registration reply as lines: the first line holds an integer code and the remaining
 * lines are arguments. Codes 0 and 1 give a RegResult. Any other code, including -100 for an
 * unreadable first line, raises RegisterException with the same code and arguments. A null
 * response or an unsupported encoding returns null instead.
 */
package com.netease.lemon.network.parser.impl;

import android.util.Log;

import com.netease.lemon.exception.RegisterException;
import com.netease.lemon.meta.vo.RegResult;
import com.netease.lemon.network.http.HttpResponse;
import com.netease.lemon.network.parser.ResponseParser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 注册结果解析器
 * 
 * 
 */
public class RegResultPaser implements ResponseParser {

	public RegResultPaser() {
		super();
	}

	@Override
	public Object parse(HttpResponse response) {
		return parseRegResult(response);
	}

	public RegResult parseRegResult(HttpResponse response) {

		if (response == null) {
			Log.i("RegResultPaser", "fail to reg");
			return null;
		}
		String body;
		try {
			body = response.getBody("UTF-8");
		} catch (UnsupportedEncodingException e2) {
			Log.e("RegResultPaser",
					"fail to get HttpEntity, UnsupportedEncodingException");
			return null;
		}
		Log.i("RegResultPaser", "resp:" + body);

		// -100 marks a first line that is not an integer.
		int code = -100;
		List<String> args = new ArrayList<String>();
		// Splits on \n only: "0\nabc\ndef" gives code 0 and args [abc, def], while "0\r\nabc"
		// fails to parse "0\r" and ends as -100.
		String[] subRes = body.split("\\n");
		int i = 0;
		for (String s : subRes) {
			if (i == 0) {
				try {
					code = Integer.valueOf(s);
				} catch (Exception e) {
					Log.e("RegResultPaser", "fail to get code", e);
					code = -100;
				}
			} else {
				args.add(s);
			}
			i++;
		}

		// An empty body splits into one empty line, which fails to parse and so reaches the throw
		// below with code -100.
		if (code == 0 || code == 1) {
			return new RegResult(code, args);
		}

		throw new RegisterException(code, args);
	}
}
