package com.netease.lemon.meta.vo;

/**
 * Value of the "code" field of an API response. The name is compared with the received text.
 */
public enum ResponseCode {
	S_OK,
	USER_NOT_LOGIN,
	TOKEN_MISMATCH
}
