/*
 * Reads a PushConf from a JSON object; fromJson delegates to parsePushConf, and toJson returns
 * null.
 */
package com.netease.lemon.storage.parser.impl;

import org.json.JSONObject;

import com.netease.lemon.meta.vo.PushConf;
import com.netease.lemon.storage.parser.AbsJSONObjectParser;
import com.netease.lemon.storage.parser.JSONObjectParser;

/**
 * 推送连接配置的Json解析器，只解析。
 */
public class PushConfParser extends AbsJSONObjectParser<PushConf> implements JSONObjectParser<PushConf> {

	@Override
	public PushConf fromJson(JSONObject jobject) {
		return parsePushConf(jobject);
	}

	public PushConf parsePushConf(JSONObject jobject) {
		PushConf pushConf = new PushConf();
		pushConf.setAppDomain(jobject.optString("appDomain"));
		pushConf.setAppKey(jobject.optString("appKey"));
		// expireTime and userId are read as longs and linkerPort as an int. Any missing key gives
		// 0 or an empty string, so an absent host cannot be told from an empty one.
		pushConf.setExpireTime(jobject.optLong("expireTime"));
		pushConf.setLinkerHost(jobject.optString("linkerHost"));
		pushConf.setLinkerPort(jobject.optInt("linkerPort"));
		pushConf.setNonce(jobject.optString("nonce"));
		pushConf.setSignature(jobject.optString("signature"));
		pushConf.setUserId(jobject.optLong("userId"));
		return pushConf;
	}

	@Deprecated
	@Override
	public JSONObject toJson(PushConf obj) {
		return null;
	}
}
