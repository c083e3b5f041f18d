/*
 * Single-method interface: implementers supply a no-argument refresh that returns nothing.
 */
package com.netease.lemon.activity;

public interface Refreshable2 {
	public void refresh();

}
