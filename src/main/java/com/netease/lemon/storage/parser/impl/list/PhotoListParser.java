package com.netease.lemon.storage.parser.impl.list;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.netease.lemon.meta.vo.Photo;
import com.netease.lemon.storage.parser.JSONArrayParser;
import com.netease.lemon.storage.parser.impl.PhotoParser;

import java.util.List;

public class PhotoListParser extends AbsListParser<Photo> implements JSONArrayParser<List<Photo>>{

	public PhotoListParser() {
		super(new PhotoParser());
	}

	/**
	 * A null list gives null. Photos whose conversion throws JSONException are printed and skipped, so the
	 * result may be shorter than the input.
	 */
	@Override
	public JSONArray toJsonArray(List<Photo> photos) {
		if (photos == null) {
			return null;
		}

		JSONArray result = new JSONArray();
		for (Photo photo : photos) {
			try {
				JSONObject jsonPhoto = this.itemParser.toJson(photo);
				result.put(jsonPhoto);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
