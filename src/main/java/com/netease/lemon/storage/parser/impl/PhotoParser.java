/*
 * Converts between Photo and its JSON object. parsePhoto fills a new Photo from it, and toJson
 * builds a new object from a Photo's getters.
 */
package com.netease.lemon.storage.parser.impl;

import org.json.JSONException;
import org.json.JSONObject;

import com.netease.lemon.meta.vo.Photo;
import com.netease.lemon.storage.parser.AbsJSONObjectParser;
import com.netease.lemon.storage.parser.JSONObjectParser;

/**
 * 照片的Json解析器。toJson writes the same four keys parsePhoto reads.
 */
public class PhotoParser extends AbsJSONObjectParser<Photo> implements JSONObjectParser<Photo> {

	@Override
	public Photo fromJson(JSONObject jobject) {
		return parsePhoto(jobject);
	}

	public Photo parsePhoto(JSONObject jobject) {
		Photo photo = new Photo();
		// This parser goes through the AbsJSONObjectParser helpers with explicit defaults of 0 and
		// null.
		photo.setCreateTime(optLong(jobject, "createTime", 0L));
		photo.setId(optLong(jobject, "id", 0L));
		photo.setUrl(optString(jobject, "url", null));
		photo.setUserId(optLong(jobject, "userId", 0L));
		return photo;
	}

	@Override
	public JSONObject toJson(Photo photo) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("createTime", photo.getCreateTime());
		json.put("id", photo.getId());
		// A null url makes org.json's put drop the key, so the written object then has no url
		// entry.
		json.put("url", photo.getUrl());
		json.put("userId", photo.getUserId());
		return json;
	}
}
