/*
 * Maps the response's data object to a ClientVersion in one direction only: missing fields become
 * an empty string or 0, and toJson produces nothing.
 */
package com.netease.lemon.storage.parser.impl;

import org.json.JSONObject;

import com.netease.lemon.meta.vo.ClientVersion;
import com.netease.lemon.storage.parser.AbsJSONObjectParser;
import com.netease.lemon.storage.parser.JSONObjectParser;

/**
 * ClientVersion的Json解析器
 *
 */
public class ClientVersionParser extends AbsJSONObjectParser<ClientVersion> implements JSONObjectParser<ClientVersion> {

	@Override
	public ClientVersion fromJson(JSONObject jobject) {
		return parseClientVersion(jobject);
	}

	/**
	 * Never throws; absent or mistyped fields take org.json's opt defaults.
	 */
	public ClientVersion parseClientVersion(JSONObject jobject) {

		ClientVersion Version = new ClientVersion();

		Version.setClientId(jobject.optString("clientId"));
		Version.setCreateTime(jobject.optLong("createTime"));
		Version.setId(jobject.optLong("id"));
		Version.setInfo(jobject.optString("info"));
		Version.setVersion(jobject.optString("version"));
		
		return Version;
	}

	/**
	 * Returns null, so this parser offers no way to turn a ClientVersion back into JSON.
	 */
	@Deprecated
	@Override
	public JSONObject toJson(ClientVersion obj) {
		return null;
	}

}
