/*
 * Parses lists of Photo through PhotoParser. It also writes a list back into an a_2, one entry per
 * photo, using that same parser's toJsonObject.
 */
package com.netease.lemon.network.parser.impl.list;

import b.b.a_2;
import b.b.b_2;
import b.b.c;

import com.netease.lemon.meta.vo.Photo;
import com.netease.lemon.network.parser.JSONArrayParser;
import com.netease.lemon.network.parser.impl.PhotoParser;

import java.util.List;

public class PhotoListParser extends AbsListParser<Photo> implements
		JSONArrayParser<List<Photo>> {

	public PhotoListParser() {
		super(new PhotoParser());
	}

	@SuppressWarnings("rawtypes")
	@Override
	public a_2 toJsonArray(List<Photo> list) {
		// A null list gives null. A photo whose conversion throws b_2 is printed and left out, so
		// the output can be shorter than the list.
		if (list == null) {
			return null;
		}
		a_2 json = new a_2();
		for (Photo photo : list) {
			try {
				c object = parser.toJsonObject(photo);
				json.a(object);
			} catch (b_2 e) {
				e.printStackTrace();
			}
		}
		return json;
	}

}
