/*
 * Wraps a view click listener so the wrapped action runs first. After it returns, the navigator's
 * popupWindow is dismissed if it exists and is showing, so the popup closes after each click.
 */
package com.netease.lemon.util;

import android.view.View;

class DialogClickListener implements View.OnClickListener {

    final ActivityNavigator dialog;
    final View.OnClickListener listener;

    DialogClickListener(ActivityNavigator eventDetailDialog, View.OnClickListener onClickListener) {
        this.dialog = eventDetailDialog;
        this.listener = onClickListener;
    }

    @Override
    public void onClick(View view) {
        this.listener.onClick(view);
        if (this.dialog.popupWindow != null && this.dialog.popupWindow.isShowing()) {
            this.dialog.popupWindow.dismiss();
        }
    }
}
