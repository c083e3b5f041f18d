/*
 * Handles taps on spans in rich text messages: a span of type 1 is treated as a URL and opened
 * with an ACTION_VIEW intent, and other types are ignored.
 */
package com.netease.lemon.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.netease.lemon.widget.richtext.OnSpanClickListener;

class LinkClickListener implements OnSpanClickListener {
	final ConversationViewProvider provider;

	LinkClickListener(ConversationViewProvider provider) {
		this.provider = provider;
	}

	@Override
	public boolean onSpanClick(View view, String data, int type) {
		switch (type) {
		case 1: {
			// open the link in a browser
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(data);
			intent.setData(content_url);
			provider.adapter.activity.startActivity(intent);
		}
			break;
		default:
			break;
		}
		// Returns false for every span type, including handled links.
		return false;
	}

}
