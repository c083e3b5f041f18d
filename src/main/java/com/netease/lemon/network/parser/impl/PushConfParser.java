/*
 * Reads a PushConf from a c value, copying the app domain and key, expiry time, linker host and
 * port, nonce, signature and user id one field at a time. Only the parsing direction works; toJson
 * returns null.
 */
package com.netease.lemon.network.parser.impl;

import b.b.c;

import com.netease.lemon.meta.vo.PushConf;
import com.netease.lemon.network.parser.AbsJSONObjectParser;
import com.netease.lemon.network.parser.JSONObjectParser;

public class PushConfParser extends AbsJSONObjectParser implements
		JSONObjectParser {
	public PushConfParser() {
		super();
	}

	@Override
	public c toJson(Object obj) {
		return toJson((PushConf) obj);
	}

	@Override
	public Object parseObject(c json) {
		return parsePushConf(json);
	}

	/**
	 * json must be non-null; each key is read independently, so adding a field only takes one more
	 * setter line here.
	 */
	public PushConf parsePushConf(c json) {
		PushConf pushConf = new PushConf();
		pushConf.setAppDomain(json.p("appDomain"));
		pushConf.setAppKey(json.p("appKey"));
		pushConf.setExpireTime(json.o("expireTime"));
		pushConf.setLinkerHost(json.p("linkerHost"));
		pushConf.setLinkerPort(json.l("linkerPort"));
		pushConf.setNonce(json.p("nonce"));
		pushConf.setSignature(json.p("signature"));
		pushConf.setUserId(json.o("userId"));
		return pushConf;
	}

	/**
	 * Present only so that toJson(Object) has a target; it always returns null.
	 */
	@Deprecated
	public c toJson(PushConf pushConf) {
		return null;
	}
}
