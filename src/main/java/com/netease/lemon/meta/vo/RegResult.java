package com.netease.lemon.meta.vo;

import java.util.List;

/**
 * Result of a registration step: the code from the first line of the response and the lines that
 * follow it.
 */
public class RegResult {
	private int code;
	private List<String> data;

	public RegResult(int code, List<String> data) {
		this.code = code;
		this.data = data;
	}

	public List<String> getData() {
		return data;
	}
}
