package com.netease.lemon.storage.parser.impl.list;

import a.b.a_2;
import a.b.b;
import a.b.c;

import com.netease.lemon.meta.vo.Photo;
import com.netease.lemon.storage.parser.JSONArrayParser;
import com.netease.lemon.storage.parser.impl.PhotoParser;

import java.util.List;

public class PhotoListParser extends AbsListParser<Photo> implements JSONArrayParser<List<Photo>>{

	public PhotoListParser() {
		super(new PhotoParser());
	}

	/**
	 * A null list gives null. Photos whose conversion throws b are printed and skipped, so the
	 * result may be shorter than the input.
	 */
	@Override
	public a_2 toJsonArray(List<Photo> photos) {
		if (photos == null) {
			return null;
		}

		a_2 result = new a_2();
		for (Photo photo : photos) {
			try {
				c jsonPhoto = this.itemParser.toJson(photo);
				result.a(jsonPhoto);
			} catch (b e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
