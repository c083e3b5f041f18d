/*
 * The constants are lowercase, so name() and valueOf() use these exact spellings.
 */
package com.netease.lemon.meta.vo;

public enum EventConditionVO {

	movie,
	time,
	address,
	fee,
	people,
	cost;

}
