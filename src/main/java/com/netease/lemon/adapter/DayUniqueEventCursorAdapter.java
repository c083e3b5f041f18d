/*
 * Marks only the first event of each calendar day as shown. onDataChanged rescans the cursor and
 * records one key per day, and isEventShown looks those keys up while rows are bound.
 */
package com.netease.lemon.adapter;

import android.content.Context;
import android.database.Cursor;

import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.util.DateUtil;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class DayUniqueEventCursorAdapter extends SimpleEventCursorAdapter {

    private List<String> shownKeys;

    public DayUniqueEventCursorAdapter(Context context, Cursor c, String keyword) {
        super(context, c, keyword);
        shownKeys = new LinkedList<String>();
    }

    // remembers the first event of each day
    @Override
    protected void onDataChanged() {
        super.onDataChanged();

        Cursor cursor = getCursor();
        String lastDay = null;
        shownKeys.clear();
        if (cursor != null && cursor.getCount() > 0) {
            // Starting before the first row lets moveToNext visit every row. Each row's day is
            // compared only with the previous row's day, so rows of one day must be adjacent.
            // Example: days A, A, B, A mark rows 1, 3 and 4.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                String stringVO = cursor.getString(cursor.getColumnIndex("event"));
                EventVO event = parseEvent(stringVO);
                String day = DateUtil.formatDay(new Date(event.getGetDate()));
                if (lastDay != null && lastDay.equals(day)) {
                    continue;
                }
                lastDay = day;
                shownKeys.add(buildKey(event));
            }

            // Leaves the cursor on its first row after the scan.
            cursor.moveToFirst();
        }
    }

    @Override
    protected boolean isEventShown(EventVO vo) {
        return shownKeys.contains(buildKey(vo));
    }

    private String buildKey(EventVO vo) {
        // The date is part of the key, so one event id on two dates gives two distinct keys.
        return vo.getId() + ":" + vo.getGetDate();
    }

}
