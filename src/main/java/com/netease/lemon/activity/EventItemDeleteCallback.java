/*
 * Handles the result of deleting the shown event. Only on true does it show a success toast, mark
 * the event removed, tell LikeDispatcher the id was deleted and exit the activity; false does
 * nothing.
 */
package com.netease.lemon.activity;

import com.netease.lemon.R;
import com.netease.lemon.db.dao.LikeDispatcher;
import com.netease.lemon.storage.callback.DeleteEventCallback;

class EventItemDeleteCallback extends DeleteEventCallback {
	final EventItemView parent;

	EventItemDeleteCallback(EventItemView parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(Boolean success) {
		if (success) {
			parent.activity.helper.showToast(R.string.delete_success, 0);
			parent.activity.eventRemoved = true;
			LikeDispatcher.getInstance().notifyDeleted(parent.activity.eventId);
			parent.activity.exitActivity();
		}
	}
}
