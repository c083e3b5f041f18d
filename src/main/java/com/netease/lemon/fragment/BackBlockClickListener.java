/*
 * Click handler for the return bar's back block; it finishes the fragment's stored activity2
 * through the controller's fragment reference.
 */
package com.netease.lemon.fragment;

import android.view.View;

public class BackBlockClickListener implements View.OnClickListener {
    final ReturnBarController controller;

    public BackBlockClickListener(final ReturnBarController returnBarController) {
        controller = returnBarController;
    }

    @Override
    public void onClick(View view) {
        controller.fragment.activity2.finish();
    }
}
