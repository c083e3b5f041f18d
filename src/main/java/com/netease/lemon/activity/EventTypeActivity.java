/*
 * Lets the user pick an event type from five fixed entries, pairing the i-th view id with the i-th
 * EventTypeVO value. When the next screen returns OK for request code 5, its send-success flag is
 * passed on as this activity's result and the activity finishes. The back block in the action bar
 * is replaced by an app-name label and a close button.
 */
package com.netease.lemon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.calendar.EventTypeVO;

public class EventTypeActivity extends BaseActivity {

private int[] eventTypeIds = { R.id.event_type_1, R.id.event_type_2, R.id.event_type_3, R.id.event_type_4,
		R.id.event_type_5, };

@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.event_type);
	initActionBar();

	int count = eventTypeIds.length;
	EventTypeVO[] eventTypes = EventTypeVO.values();
	// Assumes EventTypeVO has at least five values; with fewer, eventTypes[i] would go out of
	// bounds.
	for (int i = 0; i < count; ++i) {
		View entry = findViewById(eventTypeIds[i]);
		entry.setOnClickListener(new EventTypeClickListener(this, eventTypes[i]));
	}

}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	switch (resultCode) {
	case RESULT_OK:
		switch (requestCode) {
		case 5:
			Intent i = new Intent();
			// A missing flag is forwarded as false.
			i.putExtra("event_send_success", data.getBooleanExtra("event_send_success", false));
			setResult(RESULT_OK, i);
			this.finish();
			break;
		}
		break;
	}
}

@Override
protected void onDestroy() {
	super.onDestroy();
}

@Override
protected void initActionBar() {
	findViewById(R.id.action_bar_back_block).setVisibility(View.GONE);
	findViewById(R.id.action_bar_app_name).setVisibility(View.VISIBLE);

	View close = findViewById(R.id.action_bar_close);
	close.setVisibility(View.VISIBLE);
	close.setOnClickListener(new EventTypeRefreshClickListener(this));
}

}
