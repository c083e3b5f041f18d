/*
 * Returns the tapped horoscope's name to the calling activity with RESULT_OK and closes the
 * chooser.
 */
package com.netease.lemon.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class HoroscopeItemClickListener implements AdapterView.OnItemClickListener {

    final HoroscopeChooserActivity activity;

    HoroscopeItemClickListener(HoroscopeChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each list item is a Map whose "horoscope_name" value is sent back under the
        // "horoscope_choosed" key, which the caller must read by that exact spelling.
        Map data = (Map) parent.getItemAtPosition(position);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("horoscope_choosed", (String) data.get("horoscope_name"));
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
