/*
 * Handles taps on the event item's action bar entries, telling them apart by the id of each
 * entry's first child, which holds a string resource id. Delete shows a confirm dialog kept in the
 * host, and share caches the event image before handing off to the activity's share helper.
 */
package com.netease.lemon.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.netease.lemon.R;
import com.netease.lemon.storage.account.BitmapCache;

class ActionBarClickListener implements View.OnClickListener {
    final EventItemView host;

    ActionBarClickListener(EventItemView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The cast assumes each clickable entry is a LinearLayout whose first child carries the
        // menu id.
        int id = ((LinearLayout) v).getChildAt(0).getId();
        switch (id) {
            case R.string.menu_item_delete:
                // The dialog is built only on the first delete tap and reused afterwards, so later
                // taps just show it again.
                if (host.dialog == null) {
                    host.eventViewHelper
                            .setPositiveButton(android.R.string.ok,
                                    new ConfirmDeleteListener(this))
                            .setNegativeButton(android.R.string.cancel,
                                    new CancelDialogListener(this));
                    host.eventViewHelper
                            .setTitle(R.string.menu_item_delete);
                    host.eventViewHelper.setContent(R.string.dialog_message_delete);
                    host.dialog = host.eventViewHelper.create();
                }
                host.dialog.show();
                break;
            case R.string.menu_item_share:
                // likeText is both the bitmap cache key and the share URL; the image is cached
                // only when likeText is non-empty, and the cast expects the image drawable to be a
                // BitmapDrawable.
                if (!host.activity.header.likeText.equals("")) {
                    Bitmap shareImg = ((BitmapDrawable) host.eventImage.getDrawable()).getBitmap();
                    BitmapCache.getInstance().put(host.activity.header.likeText, shareImg);
                }
                String shareUrl = host.activity.header.likeText;
                host.activity.helper.openShare(host.activity.header.commentText, shareUrl,
                        host.activity.eventId, host.activity.header.isCreator);
                break;
            default:
                break;
        }
    }
}
