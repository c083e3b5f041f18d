/*
 * Binds cursor rows to user list items. newView inflates a row and tags it with a UserViewHolder.
 * bindView parses the row's "userDetail" column as JSON into a user and passes it to that holder,
 * along with the gender option. The highlight and relation flags given to the constructor are
 * handed to each new holder.
 */
package com.netease.lemon.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.netease.lemon.R;
import com.netease.lemon.storage.parser.impl.UserDetailParser;

import org.json.JSONObject;
import org.json.JSONException;

public class UserCursorAdapter extends CursorAdapter {

	private UserDetailParser parser = new UserDetailParser();

	private boolean showHighlight = false;

	private boolean showRelation = false;

	/**
	 * Unboxed on each bind; setShowGender only affects rows bound afterwards.
	 */
	private Boolean showGender = true;

	public UserCursorAdapter(Context context, Cursor c, boolean highlightUnread, boolean showRelation) {
		// true turns on automatic requery when the cursor's content changes.
		super(context, c, true);
		this.showHighlight = highlightUnread;
		this.showRelation = showRelation;
	}

	public void setShowGender(boolean showGender) {
		this.showGender = showGender;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		UserViewHolder holder = null;
		if (view != null && view.getTag() != null && view.getTag() instanceof UserViewHolder){
			holder = (UserViewHolder) view.getTag();
		}
		try {
			if (cursor != null) {
				String userStr = "";
				// Reads the JSON string from the column named "userDetail".
				userStr = cursor.getString(cursor.getColumnIndex("userDetail"));
				holder.bind(parser.parseUserDetail(new JSONObject(userStr)), showGender);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Inflated without a parent.
		View view = View.inflate(context, R.layout.people_item, null);
		view.setTag(new UserViewHolder(view, showHighlight, showRelation));
		return view;
	}
}
