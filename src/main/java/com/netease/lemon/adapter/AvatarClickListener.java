/*
 * Opens the participant's profile when the avatar in a conversation row is tapped.
 */
package com.netease.lemon.adapter;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {

    final DirectMsgViewProvider provider;

    AvatarClickListener(DirectMsgViewProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onClick(View v) {
        // The avatar must sit two levels below the row view, because that row view's tag holds the
        // DirectMsgViewHolder.
        DirectMsgViewHolder holder = (DirectMsgViewHolder) ((View) v.getParent().getParent()).getTag();
        provider.adapter.activity.helper.openPersonHome(holder.userId);
    }
}
