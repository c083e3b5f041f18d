package com.netease.lemon.meta;

/**
 * Login outcome. LoginParser picks the constant from the prefix of the response body.
 */
public enum StatusCode {
	UNKNOWN,
	SUCCESS_200,
	SUCCESS_201,
	BAD_PARAM,
	USER_IP_ABNORMAL,
	TOO_MUCH_TRY_414,
	TOO_MUCH_TRY_415,
	TOO_MUCH_TRY_416,
	TOO_MUCH_TRY_417,
	TOO_MUCH_TRY_418,
	TOO_MUCH_TRY_419,
	USER_NOT_EXIST,
	ACCOUNT_LOCKED,
	VIP_ACCOUNT_FROZEN,
	BAD_PASSWORD,
	SERVER_INTERNAL_ERROR,
	SERVER_IN_MAINTAINCE
}
