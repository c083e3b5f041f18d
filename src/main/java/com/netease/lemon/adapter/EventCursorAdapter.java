/*
 * Binds event rows from a cursor whose columns hold the event as JSON, comment and praise counts,
 * a JSON user list and a liked flag. bindView parses each row and passes the results, with the
 * keyword and the isEventShown result, to the EventItemHolder that newView stored in the view tag.
 * swapCursor calls onDataChanged and moves its observer to the new cursor. Subclasses can
 * therefore keep state derived from the rows through the onDataChanged and isEventShown hooks.
 */
package com.netease.lemon.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.netease.lemon.R;
import com.netease.lemon.fragment.BaseListFragment;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.meta.vo.calendar.UserOutline;
import com.netease.lemon.storage.parser.impl.EventVOParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class EventCursorAdapter extends CursorAdapter {

    private BaseListFragment controller;
    private String keyword;
    private DataSetObserver observer = new CursorChangeObserver(this);

    public EventCursorAdapter(BaseListFragment context, Cursor c, String keyword) {
        // The true flag is CursorAdapter's autoRequery argument.
        super(context.getActivity(), c, true);
        this.keyword = keyword;
        this.controller = context;
    }

    @Override
    public void bindView(View view, Context arg1, Cursor cursor) {
        EventItemHolder holder = null;
        // The holder comes from the tag that newView set.
        if (view != null && view.getTag() != null && (view.getTag() instanceof EventItemHolder)) {
            holder = (EventItemHolder) view.getTag();
        }

        if (cursor != null) {
            String stringVO = cursor.getString(cursor.getColumnIndex("event"));
            EventVO event = parseEvent(stringVO);
            long commentCount = cursor.getInt(cursor.getColumnIndex("commentcount"));
            int praiseCount = cursor.getInt(cursor.getColumnIndex("praisecount"));
            String userListJson = cursor.getString(cursor.getColumnIndex("userlist"));

            // Gson needs the token's getType() to build a List of UserOutline instead of a raw
            // list.
            List<UserOutline> userList = (List<UserOutline>) new com.google.gson.Gson().fromJson(userListJson, new EventUserListToken(this)
                    .getType());
            // Any nonzero value counts as liked.
            boolean liked = cursor.getLong(cursor.getColumnIndex("liked")) == 0 ? false : true;
            holder.bind(event, isEventShown(event), keyword, commentCount, praiseCount, userList, liked);
        }

    }

    @Override
    public View newView(Context context, Cursor arg1, ViewGroup viewGroup) {
        // The row is inflated without a parent, so it gets no layout params from the list.
        View itemView = View.inflate(context, R.layout.event_item, null);
        itemView.setTag(new EventItemHolder(itemView));
        return itemView;
    }

    @Override
    public Cursor swapCursor(Cursor newCursor) {
        Cursor oldCursor = super.swapCursor(newCursor);
        // Runs after the swap, so getCursor in overrides already returns the new cursor.
        onDataChanged();
        // The observer is attached only here, so a cursor passed to the constructor is not watched
        // by it until it is swapped in.
        if (oldCursor != null && observer != null) {
            oldCursor.unregisterDataSetObserver(observer);
        }
        if (newCursor != null && observer != null) {
            newCursor.registerDataSetObserver(observer);
        }
        return oldCursor;
    }

    /**
     * Does nothing here; overrides rebuild their row-derived state.
     */
    protected void onDataChanged() {

    }

    /**
     * The base adapter marks no event as shown.
     */
    protected boolean isEventShown(EventVO vo) {
        return false;
    }

    /**
     * Returns null for empty input or when parsing throws JSONException; no exception reaches the caller.
     */
    protected EventVO parseEvent(String eventJson) {
        EventVO vo = null;
        if (!TextUtils.isEmpty(eventJson)) {
            try {
                JSONObject jo = new JSONObject(eventJson);
                EventVOParser parser = new EventVOParser();
                vo = parser.parseEvent(jo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return vo;
    }

}
