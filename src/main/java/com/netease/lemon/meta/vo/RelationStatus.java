/*
 * Five relation states one user can have toward another, from NONE to SELF.
 */
package com.netease.lemon.meta.vo;

public enum RelationStatus {
	NONE, FOLLOWING, FOLLOWER, OVONIC, SELF
}
