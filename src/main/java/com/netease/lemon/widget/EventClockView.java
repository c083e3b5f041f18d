/*
 * Horizontal layout that inflates a clock panel and, in bind, shows an event's start time both on
 * its ClockWidget and as text. The text shows the time when the event's day is today and the
 * trimmed date otherwise, while the clock always receives the hour and minute.
 */
package com.netease.lemon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.calendar.CalendarType;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.util.DateUtil;

import java.util.Date;

public class EventClockView extends LinearLayout {
	private ClockWidget clock;
	private TextView timeText;
	private TextView dateText;

	public EventClockView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		init(context);
	}

	public EventClockView(Context context, AttributeSet attr) {
		super(context, attr);
		init(context);
	}

	public EventClockView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.setOrientation(HORIZONTAL);
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_panel_clock_layout, this, true);
		clock = (ClockWidget) view.findViewById(R.id.clock);
		timeText = (TextView) view.findViewById(R.id.scroll_time);
		dateText = (TextView) view.findViewById(R.id.scroll_date);
	}

	public void bind(EventVO event, boolean anim) {
		String time = DateUtil
				.formatDateTime(new Date(event.getStartTime())).substring(11, 16);
		String date = DateUtil.formatDay(new Date(event.getGetDate()));

		if (event.getType() == CalendarType.SchoolTable) {
			int st = event.getSummary().optInt("startSection");
			// School-table events get a time derived from the start section: section 1 gives 09:00
			// and section 3 gives 11:00, with a leading zero for hours up to 9.
			int s = st + 8;
			if (s <= 9) {
				time = "0" + s + ":00";
			} else {
				time = s + ":00";
			}
		}

		// Today is detected by comparing formatDay strings, so the time of day plays no part.
		if (date.equals(DateUtil.formatDay(new Date()))) {
			timeText.setVisibility(View.VISIBLE);
			timeText.setText(time);
			dateText.setVisibility(View.INVISIBLE);
		} else {
            timeText.setVisibility(View.INVISIBLE);
            dateText.setVisibility(View.VISIBLE);
			dateText.setText(date.substring(5));
		}

		// For "14:05" this parses hour 14 and minute 5.
		int hour = Integer.parseInt(time.substring(0, 2));
		int minute = Integer.parseInt(time.substring(3, 5));
		clock.setTime(hour, minute, anim);
	}
}
