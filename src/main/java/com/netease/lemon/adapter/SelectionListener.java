/*
 * Declares a callback taking a long id and a boolean query; CommentListAdapter receives one and
 * passes it to its base constructor.
 */
package com.netease.lemon.adapter;

public interface SelectionListener {

	void onSelect(long id);

	boolean canSelect();
}
