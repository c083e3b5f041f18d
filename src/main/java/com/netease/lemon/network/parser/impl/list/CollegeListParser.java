/*
 * Turns an a_2 into a list of College by running each element through CollegeParser in
 * AbsListParser.parseList.
 */
package com.netease.lemon.network.parser.impl.list;

import b.b.a_2;

import com.netease.lemon.meta.po.College;
import com.netease.lemon.network.parser.JSONArrayParser;
import com.netease.lemon.network.parser.impl.CollegeParser;

import java.util.List;

public class CollegeListParser extends AbsListParser<College> implements
		JSONArrayParser<List<College>> {

	public CollegeListParser() {
		// This CollegeParser becomes the inherited parser field.
		super(new CollegeParser());
	}

	@Deprecated
	@Override
	public a_2 toJsonArray(List<College> t) {
		return null;
	}

}
