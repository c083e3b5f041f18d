package com.netease.lemon.storage.parser.impl;

import android.util.Log;

import com.netease.lemon.exception.ErrorListException;
import com.netease.lemon.meta.vo.RegResult;
import com.netease.lemon.storage.http.HttpResponseData;
import com.netease.lemon.storage.parser.ResponseParser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 注册结果解析器。The body is plain text: the first line is the code, later lines are its
 * arguments, e.g. "1\nfoo\nbar" gives code 1 and [foo, bar].
 */
public class RegResultPaser implements ResponseParser<RegResult> {

	@Override
	public RegResult parse(HttpResponseData httpResponseData) {
		return parseRegResult(httpResponseData);
	}

	/**
	 * Codes 0 and 1 are success. Any other code, including -100 for a first line that is no
	 * number, throws ErrorListException with the arguments. A null response or unreadable body
	 * gives null.
	 */
	public RegResult parseRegResult(HttpResponseData httpResponseData) {
		if (httpResponseData == null) {
			Log.i("RegResultPaser", "fail to reg");
			return null;
		}
		String body;
		try {
			body = httpResponseData.getBodyAsString("UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.e("RegResultPaser", "fail to get HttpEntity, UnsupportedEncodingException");
			return null;
		}
		Log.i("RegResultPaser", "resp:" + body);
		int code = -100;
		List<String> args = new ArrayList<String>();
		String[] lines = body.split("\\n");
		for (int i = 0; i < lines.length; i++) {
			if (i == 0) {
				try {
					code = Integer.valueOf(lines[i].trim());
				} catch (NumberFormatException e) {
					Log.e("RegResultPaser", "fail to get code", e);
				}
			} else {
				args.add(lines[i]);
			}
		}
		if (code == 0 || code == 1) {
			return new RegResult(code, args);
		}
		throw new ErrorListException(code, args);
	}
}
