/*
 * Two location filter scopes: same university or same city.
 */
package com.netease.lemon.meta.vo;

public enum LocationFilterType {
	sameUniversity, sameCity
}
