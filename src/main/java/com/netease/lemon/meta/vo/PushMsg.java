package com.netease.lemon.meta.vo;

import org.json.JSONObject;

/**
 * A message from the push service: its type and the data object that came with it.
 */
public class PushMsg {
	public enum Type {
		DIRECTMSG, EVENTNEWS, FOLLOW
	}

	private Type type;
	private JSONObject data;

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public JSONObject getData() {
		return data;
	}

	public void setData(JSONObject data) {
		this.data = data;
	}
}
