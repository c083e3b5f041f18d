/*
 * Cancel handler for the horoscope chooser: sets RESULT_CANCELED with an empty intent before
 * finishing, so the caller's onActivityResult sees a cancel rather than a choice.
 */
package com.netease.lemon.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class HoroscopeCancelListener implements View.OnClickListener {

    final HoroscopeChooserActivity activity;

    HoroscopeCancelListener(HoroscopeChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent returnIntent = new Intent();
        activity.setResult(Activity.RESULT_CANCELED, returnIntent);
        activity.finish();
    }
}
