/*
 * Message categories; the constants are lowercase, so name() yields news, directMessage and fans.
 */
package com.netease.lemon.meta.vo;

public enum MessageType {
	/**
	 * 消息
	 */
	news,
	/**
	 * 私信
	 */
	directMessage,
	fans
}
