/*
 * Click handler that bindAvatarRow attaches to each avatar when every like fits in the row; a
 * click opens that user's home through the helper's navigator.
 */
package com.netease.lemon.util;

import android.view.View;

import com.netease.lemon.meta.vo.calendar.UserOutline;

class AvatarTapListener implements View.OnClickListener {
    final EventViewHelper owner;
    final UserOutline outline;

    AvatarTapListener(EventViewHelper helper, UserOutline user) {
        owner = helper;
        outline = user;
    }

    @Override
    public void onClick(View v) {
        long id = outline.getId();
        owner.dimens.openPersonHome(id);
    }

}
