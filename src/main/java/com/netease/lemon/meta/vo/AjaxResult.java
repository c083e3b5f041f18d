/*
 * Adds no fields or behavior to JsonResult; each constructor passes its arguments straight to the
 * matching superclass constructor.
 */
package com.netease.lemon.meta.vo;

public class AjaxResult extends JsonResult {
	private static final long serialVersionUID = 5451316194035153776L;

	public AjaxResult() {
	};

	public AjaxResult(ResponseCode responseCode) {
		super(responseCode);
	}

	public AjaxResult(ResponseCode responseCode, String msg) {
		super(responseCode, msg);
	}
}
