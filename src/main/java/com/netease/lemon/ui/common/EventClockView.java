/*
 * Horizontal row holding a ClockWidget and two labels, inflated from a layout in every
 * constructor. updateEvent turns an event into an HH:mm string, taken from its start time or, for
 * school timetable events, from its start section. It then shows that time when the event's date
 * is today, or a shortened date otherwise, and always sends the parsed hour and minute to the
 * clock.
 */
package com.netease.lemon.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.calendar.CalendarType;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.util.DateUtils;

import java.util.Date;

/**
 * Class Name: EventClockView
 * <p/>
 * Description: 活动时钟视图
 */
public class EventClockView extends LinearLayout {

    private ClockWidget clockWidget;
    private TextView timeText;
    private TextView dateText;

    public EventClockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public EventClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public EventClockView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(HORIZONTAL);

        // Inflating with attachToRoot true adds the layout's views under this row, so the lookups
        // below find them.
        View child = LayoutInflater.from(context).inflate(R.layout.view_panel_clock_layout, this, true);
        clockWidget = (ClockWidget) child.findViewById(R.id.clock);
        timeText = (TextView) child.findViewById(R.id.scroll_time);
        dateText = (TextView) child.findViewById(R.id.scroll_date);
    }

    public void updateEvent(EventVO event, boolean animated) {
        String time = DateUtils.formatDateTime(new Date(event.getStartTime()));

        //开始时间
        time = time.substring(11, 16);

        //日期
        String date = DateUtils.formatDate(new Date(event.getGetDate()));

        if (event.getType() == CalendarType.SchoolTable) {
            int startSection = event.getSummary().getInt("startSection");
            // Sections map to whole hours from 8 o'clock on, zero-padded to two digits: section 1
            // gives 09:00, and section 3 gives 11:00.
            if ((startSection + 8) > 9) {
                time = String.valueOf(startSection + 8);
            } else {
                time = "0" + (startSection + 8);
            }
            time += ":00";
        }

        //更新时间与日期
        if (date.equals(DateUtils.formatDate(new Date()))) {
            timeText.setVisibility(View.VISIBLE);
            timeText.setText(time);
            dateText.setVisibility(View.INVISIBLE);
        } else {
            timeText.setVisibility(View.INVISIBLE);
            dateText.setVisibility(View.VISIBLE);
            dateText.setText(date.substring(5));
        }

        //更新时钟控件
        int hour = Integer.parseInt(time.substring(0, 2));
        int minute = Integer.parseInt(time.substring(3, 5));

        clockWidget.setTime(hour, minute, animated);
    }

}
