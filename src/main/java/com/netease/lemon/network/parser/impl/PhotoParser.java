/*
 * Converts a Photo to and from a c value using the same four keys: createTime, id, url and userId.
 * Parsing goes through the inherited getLong and getString helpers, with 0 and null given as their
 * third argument.
 */
package com.netease.lemon.network.parser.impl;

import b.b.c;

import com.netease.lemon.meta.vo.Photo;
import com.netease.lemon.network.parser.AbsJSONObjectParser;
import com.netease.lemon.network.parser.JSONObjectParser;

/**
 * 照片解析器
 * 
 *
 */
public class PhotoParser extends AbsJSONObjectParser implements
		JSONObjectParser {

	public PhotoParser() {
		super();
	}

	@Override
	public c toJson(Object obj) {
		return toJson((Photo) obj);
	}

	@Override
	public Object parseObject(c json) {
		return parsePhoto(json);
	}

	/**
	 * json is used without a null check, so the caller must pass a value.
	 */
	public Photo parsePhoto(c json) {
		Photo photo = new Photo();
		photo.setCreateTime(getLong(json, "createTime", 0l));
		photo.setId(getLong(json, "id", 0l));
		photo.setUrl(getString(json, "url", null));
		photo.setUserId(getLong(json, "userId", 0l));
		return photo;
	}

	/**
	 * The url is cast to Object so the a overload taking an Object is chosen; the three numeric
	 * fields go through b.
	 */
	public c toJson(Photo photo) {
		c json = new c();
		json.b("createTime", photo.getCreateTime());
		json.b("id", photo.getId());
		json.a("url", (Object) photo.getUrl());
		json.b("userId", photo.getUserId());
		return json;
	}

}
