/*
 * Receives taps on conversation rows and notice that the list has emptied.
 */
package com.netease.lemon.adapter;

import android.view.View;

public interface ConversationListener {
	void onItemClick(View view);

	void onEmpty();

}
