/*
 * Shared base for the list parsers. It turns each element of an a_2 into a T with the per-item
 * JSONObjectParser that the subclass constructor supplies, and parseArray just forwards to
 * parseList. An element may be a c value or a String, which is wrapped in a new c. Any other
 * element, or one whose handling throws b_2, is logged and skipped, so the result can be shorter
 * than the input.
 */
package com.netease.lemon.network.parser.impl.list;

import android.util.Log;

import b.b.a_2;
import b.b.b_2;
import b.b.c;

import com.netease.lemon.network.parser.AbsJSONArrayParser;
import com.netease.lemon.network.parser.JSONArrayParser;
import com.netease.lemon.network.parser.JSONObjectParser;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsListParser<T> extends AbsJSONArrayParser<List<T>>
		implements JSONArrayParser<List<T>> {

	/**
	 * The per-element parser, set once through the constructor. parseList uses it, and so do
	 * subclasses that write lists back.
	 */
	protected JSONObjectParser<T> parser = null;

	public AbsListParser(JSONObjectParser<T> parser) {
		this.parser = parser;
	}

	public List<T> parseList(a_2 jsonArray) {
		// A null array gives null, while an empty array gives an empty list.
		if (jsonArray == null) {
			return null;
		}
		List<T> list = new ArrayList<T>();
		for (int i = 0; i < jsonArray.a(); i++) {
			try {
				c jsonObject = null;
				Object object = jsonArray.d(i);
				if (object instanceof c) {
					jsonObject = (c) object;
				} else if (object instanceof String) {
					jsonObject = new c(object.toString());
				} else {
					Log.w("AbsListParser", "fail to parser json array:"
							+ jsonArray + " in index:" + i + ", type:" + object.getClass());
				}
				if (jsonObject != null) {
					T parseObject = this.parser.parseObject(jsonObject);
					list.add(parseObject);
				}
			} catch (b_2 e) {
				Log.w("AbsListParser", "fail to parser json array:"
						+ jsonArray + " in index:" + i,
						e);
			}
		}
		return list;
	}

	@Override
	public a_2 toJsonArray(List<T> t) {
		return null;
	}

	@Override
	public List<T> parseArray(a_2 jsonArray) {
		return parseList(jsonArray);
	}
}
