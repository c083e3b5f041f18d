/*
 * Lets the user pick an event's start and, optionally, its end as a date plus a time. Both are
 * held as epoch milliseconds in startMillis and endMillis. Picker listeners call setDate and
 * setTime, which rebuild the value through a Calendar and refresh the matching date and time text
 * views. onCreate reads the incoming times from the intent through helper and wires every listener
 * in initViews. It then renders both displays and finally hooks the action bar's confirm button.
 * An end of 0 is replaced by the start, and the end-time toggle row is hidden for movie and dinner
 * events.
 */
package com.netease.lemon.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.calendar.EventTypeVO;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 用户选定活动时间model
 * 即结束时间开关
 */
public class SelectTimeActivity extends BaseActivity {

    /**
     * Built with only a pattern, so dates are formatted in the device's default time zone and
     * locale.
     */
    @SuppressLint("SimpleDateFormat")
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @SuppressLint("SimpleDateFormat")
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    private TextView startDateView;
    private TextView startTimeView;
    private TextView endDateView;
    private TextView endTimeView;
    ImageView foldView = null;
    ImageView unfoldView = null;
    TextView endToggleView = null;
    TimePickerDialog startTimePicker = null;
    DatePickerDialog startDatePicker = null;
    TimePickerDialog endTimePicker = null;
    DatePickerDialog endDatePicker = null;
    DatePickerDialog.OnDateSetListener startDateListener = null;
    DatePickerDialog.OnDateSetListener endDateListener = null;
    private TimePickerDialog.OnTimeSetListener startTimeListener = null;
    private TimePickerDialog.OnTimeSetListener endTimeListener = null;
    /**
     * A start of 0 means no start time was supplied; updateStartDisplay then leaves the start
     * views as the layout set them.
     */
    Long startMillis;
    Long endMillis;
    private EventTypeVO eventType;
    private LinearLayout endToggleBlockView;
    LinearLayout endBlockView;
    SelectTimeActivity selfActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_time);
        selfActivity = this;
        initViews();
        updateStartDisplay();
        updateEndDisplay();

        initActionBar();
    }
    
    /**
     * 获得页面title
     */
    @Override
    protected String getTitleText() {
    	return getResources().getString(R.string.select_time);
    }
    
    /**
     * 初始化ActionBar
     */
    @Override
    protected void initActionBar() {
    	super.initActionBar();
        Button confirm = (Button) findViewById(R.id.action_bar_ok);
        confirm.setVisibility(View.VISIBLE);
        confirm.setOnClickListener(new EndTimeConfirmListener(this));
    }

    /**
     * 初始化内部view 
     * 注入各种事件响应
     */
    private void initViews() {
        startDateView = (TextView) findViewById(R.id.startDate);
        endDateView = (TextView) findViewById(R.id.endDate);
        startTimeView = (TextView) findViewById(R.id.startTime);
        endTimeView = (TextView) findViewById(R.id.endTime);
        endToggleBlockView = (LinearLayout) findViewById(R.id.endToggleBlock);
        endBlockView = (LinearLayout) findViewById(R.id.endBlock);
        this.foldView = (ImageView) findViewById(R.id.fold);
        this.unfoldView = (ImageView) findViewById(R.id.unfold);
        this.endToggleView = (TextView) findViewById(R.id.endToggle);

        Intent callingIntent = getIntent();
        this.startMillis = helper.getStartTime(callingIntent);
        this.endMillis = helper.getEndTime(callingIntent);
        // With no end supplied, the end is copied from the start, so the end block stays hidden
        // and its views show the start instant. A non-zero end means one was already chosen, so
        // the end block is shown at once.
        if (this.endMillis == 0) {
            this.endMillis = this.startMillis;
        } else {
            this.endBlockView.setVisibility(View.VISIBLE);
        }

        this.eventType = (EventTypeVO) callingIntent.getSerializableExtra("event_type");
        this.startDateListener = new StartDateSetListener(this);
        this.endDateListener = new EndDateSetListener(this);
        this.startTimeListener = new StartTimeSetListener(this);
        this.endTimeListener = new EndTimeSetListener(this);  
        // Both time pickers are created once with 00:00 in 24-hour mode; the initial hour and
        // minute do not follow the stored start or end.
        this.startTimePicker = new TimePickerDialog(this, startTimeListener, 0, 0, true);
        this.endTimePicker = new TimePickerDialog(this, endTimeListener, 0, 0, true);
        
        // 折叠、展开按钮和结束时间开关共用同一个监听
        EndTimeToggleListener endTimeToggleListener = new EndTimeToggleListener(this);
        this.foldView.setOnClickListener(endTimeToggleListener);
        this.unfoldView.setOnClickListener(endTimeToggleListener);
        this.endToggleView.setOnClickListener(endTimeToggleListener);

        // 当选择的活动是电影或者吃饭的时候，屏蔽结束时间
        switch (this.eventType) {
            case movie:
            case dinner:
                this.endToggleBlockView.setVisibility(View.GONE);
                break;
        }
        this.startDateView.setOnClickListener(new StartDatePickerListener(this));
        this.startTimeView.setOnClickListener(new StartTimePickerListener(this));
        this.endDateView.setOnClickListener(new EndDatePickerListener(this));
        this.endTimeView.setOnClickListener(new EndTimePickerShowListener(this));
    }

    /**
     * 设置日期具体数值
     */
    private void updateStartDisplay() {
        if (this.startMillis != 0) {
            Date startTime = new Date(startMillis);
            this.startDateView.setText(dateFormat.format(startTime));
            this.startTimeView.setText(timeFormat.format(startTime));
        }
    }

    /**
     * 设置日期具体数值
     */
    private void updateEndDisplay() {
        // Unlike the start display this has no zero check, so the end views are always rewritten
        // from endMillis.
        Date startTime = new Date(endMillis);
        this.endDateView.setText(dateFormat.format(startTime));
        this.endTimeView.setText(timeFormat.format(startTime));
    }

    /**
     * 设置具体的时间
     *
     * @param isStart
     * @param hour
     * @param min
     */
    void setTime(boolean isStart, int hour, int min) {
        // Only hour and minute are replaced; day, seconds and milliseconds come from the stored
        // value. For example, a start at 09:30:15 set to hour 14, minute 5 becomes 14:05:15 on the
        // same day.
        Calendar calendar = Calendar.getInstance();
        if (isStart) {
            calendar.setTime(new Date(startMillis));;
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, min);
            startMillis = calendar.getTimeInMillis();
            updateStartDisplay();
        } else {
            calendar.setTime(new Date(endMillis));;
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, min);
            endMillis = calendar.getTimeInMillis();
            updateEndDisplay();
        }
    }

    /**
     * 设置具体的日期
     *
     * @param isStart
     * @param year
     * @param month
     * @param day
     */
    final void setDate(boolean isStart, int year, int month, int day) {
        // Month is zero-based as in Calendar.MONTH (0 is January) and the time of day is kept. The
        // default Calendar is lenient, so a day beyond the month's length rolls into the next
        // month instead of failing.
        Calendar calendar = Calendar.getInstance();
        if (isStart) {
            calendar.setTime(new Date(startMillis));
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            startMillis = calendar.getTimeInMillis();
            this.updateStartDisplay();
        } else {
            calendar.setTime(new Date(endMillis));
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            endMillis = calendar.getTimeInMillis();
            this.updateEndDisplay();
        }
    }
}
