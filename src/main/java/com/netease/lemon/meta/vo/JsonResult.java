/*
 * Serializable value whose code and msg are set only through its constructors, because the class
 * has no accessors.
 */
package com.netease.lemon.meta.vo;

import java.io.Serializable;

/**
 * A response code with an optional message.
 */
public class JsonResult implements Serializable {
	private static final long serialVersionUID = 1L;

	private ResponseCode code;
	private String msg;

	/**
	 * Leaves code and msg null.
	 */
	public JsonResult() {
	}

	public JsonResult(ResponseCode code) {
		this.code = code;
	}

	public JsonResult(ResponseCode code, String msg) {
		this.code = code;
		this.msg = msg;
	}
}
