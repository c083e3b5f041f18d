/*
 * Edits a start time and an optional end time, showing each as a formatted date and time. initData
 * reads both times from the intent, wires the date and time listeners and click handlers, and
 * prepares two 24-hour time pickers. Picking a date through updateDate stores it and at once opens
 * the matching time picker, so the user sets the day first and then the hour and minute. Both
 * times are held as epoch milliseconds and changed through a Calendar, which keeps the fields not
 * being edited. initActionBar adds an OK button whose OkClickListener is bound to this activity.
 */
package com.netease.lemon.ui.common;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.calendar.EventTypeVO;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SelectTimeActivity extends BaseActivity {
    /**
     * Both formats use the default locale and time zone; a shown value is the date, a space, then
     * HH:mm.
     */
    @SuppressLint("SimpleDateFormat")
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    @SuppressLint("SimpleDateFormat")
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    /**
     * Epoch milliseconds; 0 from the intent means no value was supplied.
     */
    Long startTime;
    Long endTime;

    private EventTypeVO eventType;  // 事件类型

    private TextView startTimeView;
    private TextView endTimeView;
    TextView endToggleView;
    LinearLayout endBlock;

    private TimePickerDialog startTimePicker;
    private TimePickerDialog endTimePicker;

    DatePickerDialog startDatePicker;
    DatePickerDialog endDatePicker;

    DatePickerDialog.OnDateSetListener startDateListener;
    DatePickerDialog.OnDateSetListener endDateListener;
    private TimePickerDialog.OnTimeSetListener startTimeListener;
    private TimePickerDialog.OnTimeSetListener endTimeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_time);
        initData();
        showStartTime();
        showEndTime();
        initActionBar();
    }

    @Override
    protected String getActionBarTitle(){
        return getResources().getString(R.string.select_time);
    }

    @Override
    protected void initActionBar(){
        super.initActionBar();
        Button okBtn = (Button) findViewById(R.id.action_bar_ok);
        okBtn.setVisibility(View.VISIBLE);
        okBtn.setOnClickListener(new OkClickListener(this));
    }

    private void initData(){
        // 找到控件
        startTimeView = (TextView) findViewById(R.id.selectTime_startTime);
        endTimeView = (TextView) findViewById(R.id.selectTime_endTime);
        endToggleView = (TextView) findViewById(R.id.endToggleBlock);
        endBlock = (LinearLayout) findViewById(R.id.endBlock);

        // 获取初始时间信息
        startTime = getIntent().getLongExtra("com.netease.lemon.START_TIME", 0L);
        endTime = getIntent().getLongExtra("com.netease.lemon.END_TIME", 0L);

        // 设定开始时间和结束时间
        if (endTime == 0L) {
            // With no end time, the end copies the start, so the end pickers open on the start's
            // day and time.
            endTime = startTime;
        } else {
            // An end time was supplied, so the end block is shown and the toggle switches to its
            // cancel label and icon.
            endBlock.setVisibility(View.VISIBLE);
            endToggleView.setText(R.string.cancel_end_time);
            endToggleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unfold, 0, 0, 0);
        }

        // Read after the times; the switch below hides the end toggle for dinner and movie events.
        eventType = (EventTypeVO) getIntent().getSerializableExtra("event_type");

        // 初始化两种时间选择器的Listener
        startDateListener = new StartDateSetListener(this);
        endDateListener = new EndDateSetListener(this);
        startTimeListener = new StartTimeSetListener(this);
        endTimeListener = new EndTimeSetListener(this);

        // 初始化两种时间选择器
        startTimePicker = new TimePickerDialog(this,
                startTimeListener, 0, 0, true);
        // Both pickers start at 00:00 in 24-hour mode; updateDate loads the real hour and minute
        // before showing them.
        endTimePicker = new TimePickerDialog(this,
                endTimeListener, 0, 0, true);

        // 添加结束时间开关，聚餐和电影类型不显示该开关
        endToggleView.setOnClickListener(new EndToggleClickListener(this));

        switch (eventType){
            case dinner:
            case movie:
                endToggleView.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        startTimeView.setOnClickListener(new StartTimeClickListener(this));

        endTimeView.setOnClickListener(new EndTimeClickListener(this));
    }

    private void showStartTime() {
        // A zero start time leaves the view's layout text in place, while showEndTime always
        // formats its value.
        if (startTime != 0L) {
            Date date = new Date(startTime);
            startTimeView.setText(dateFormat.format(date) + " " + timeFormat.format(date));
        }
    }

    private void showEndTime() {
        Date date = new Date(endTime);
        endTimeView.setText(dateFormat.format(date) + " " + timeFormat.format(date));
    }

    /**
     * Only hour and minute change; date, seconds and milliseconds keep the old value, e.g.
     * 09:30:15 becomes 14:05:15 after picking 14:05.
     */
    private void updateTime(boolean isStartTime, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        if (isStartTime) {
            calendar.setTime(new Date(startTime));
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            startTime = calendar.getTimeInMillis();
            showStartTime();
        } else {
            calendar.setTime(new Date(endTime));
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            endTime = calendar.getTimeInMillis();
            showEndTime();
        }
    }

    /**
     * month is zero-based, as in Calendar.MONTH and DatePickerDialog, so 0 means January.
     */
    final void updateDate(boolean isStartTime, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        if (isStartTime) {
            calendar.setTime(new Date(startTime));
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            startTime = calendar.getTimeInMillis();
            showStartTime();
            // 自动弹出对应的时间选择器
            startTimePicker.updateTime(
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE));
            // The picker is loaded with the stored hour and minute, so opening it after a date
            // change keeps the earlier time of day.
            startTimePicker.show();
        } else {
            calendar.setTime(new Date(endTime));
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            endTime = calendar.getTimeInMillis();
            showEndTime();
            // 自动弹出对应的时间选择器
            endTimePicker.updateTime(
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE));
            endTimePicker.show();
        }
    }
}
