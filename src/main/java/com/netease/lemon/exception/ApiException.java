package com.netease.lemon.exception;

/**
 * Thrown when an API response carries a code other than S_OK. It keeps the three text fields of
 * the response: code (the response code, e.g. USER_NOT_LOGIN or FAIL), errorCode (an ErrorCode
 * name, or a numeric code) and other (what the error is about, e.g. "event" or "comment").
 * Several getters read the same field under the names the callers use.
 */
public class ApiException extends RuntimeException {

	private String code;
	private String errorCode;
	private String other;

	public ApiException(String code, String errorCode, String other) {
		super(code + ", " + errorCode + ", " + other);
		this.code = code;
		this.errorCode = errorCode;
		this.other = other;
	}

	public String getResponseCode() {
		return code;
	}

	public String getStatus() {
		return code;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getCode() {
		return errorCode;
	}

	public String getTarget() {
		return other;
	}

	public String getTargetType() {
		return other;
	}

	public String getErrorScope() {
		return other;
	}

	public String getDetail() {
		return other;
	}
}
