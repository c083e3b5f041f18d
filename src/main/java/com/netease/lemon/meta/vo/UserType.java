/*
 * Three user types, COMMON, SYS_MSG and OP_ACCOUNT, with no fields or behavior.
 */
package com.netease.lemon.meta.vo;

/**
 * 用户类型
 */
public enum UserType {
	COMMON,
	SYS_MSG,
	OP_ACCOUNT
}
