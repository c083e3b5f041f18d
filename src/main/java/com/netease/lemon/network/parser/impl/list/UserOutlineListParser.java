/*
 * Turns an a_2 into a list of UserOutline by running each element through UserOutlineParser in
 * AbsListParser.parseList.
 */
package com.netease.lemon.network.parser.impl.list;

import b.b.a_2;

import com.netease.lemon.meta.vo.calendar.UserOutline;
import com.netease.lemon.network.parser.JSONArrayParser;
import com.netease.lemon.network.parser.impl.UserOutlineParser;

import java.util.List;

public class UserOutlineListParser extends AbsListParser<UserOutline>
		implements JSONArrayParser<List<UserOutline>> {

	public UserOutlineListParser() {
		// This UserOutlineParser becomes the inherited parser field used for each element.
		super(new UserOutlineParser());
	}

	@Deprecated
	@Override
	public a_2 toJsonArray(List<UserOutline> t) {
		return null;
	}
}
