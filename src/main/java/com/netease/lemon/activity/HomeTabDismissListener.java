/*
 * Positive-button handler for the home tab update dialog. It starts the download from the
 * activity's saved URL. It then disables the button and labels it with the updating text and 0%.
 */
package com.netease.lemon.activity;

import android.content.DialogInterface;

import com.netease.lemon.R;

import java.lang.reflect.Field;

class HomeTabDismissListener implements DialogInterface.OnClickListener {
    final HomeTabActivity activity;

    HomeTabDismissListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            // Clears the private mShowing field declared on the dialog class's superclass. Any
            // reflection failure is only printed, and the download still starts.
            Field field = dialogInterface.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialogInterface, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.downloadUpdate(activity.downloadUrl);
        activity.updateDialog.setPositiveEnabled(false);
        activity.updateDialog.setPositiveText(activity.getString(R.string.btn_updating_percentage) + "  0%");
    }
}
