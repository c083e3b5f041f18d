/*
 * Search panel built in code: a top row with a keyword field and a clear button, and below it a
 * list that fills the remaining height. The field gets a SearchTextWatcher given this view and a
 * 35-character limit. ClearButtonBinder links it to the initially invisible clear button, and the
 * other methods expose or forward to the field and the list.
 */
package com.netease.lemon.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.netease.lemon.R;

public class FindBusinessView extends LinearLayout {
	ListView listView;

	private EditText keywordEdit;

	public FindBusinessView(Context context) {
		super(context);
		init();
	}

	public FindBusinessView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FindBusinessView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void init() {
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER_HORIZONTAL);
		LayoutInflater layoutInflater = LayoutInflater.from(getContext());

		RelativeLayout wrap = new RelativeLayout(getContext());
		ViewGroup.LayoutParams wrapParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		wrap.setLayoutParams(wrapParams);
		this.addView(wrap);

		// Inflated with this view as parent so its layout attributes are resolved, but not
		// attached; it is added to wrap instead.
		keywordEdit = (EditText) layoutInflater.inflate(R.layout.edit_text,
				this, false);
		keywordEdit.addTextChangedListener(new SearchTextWatcher(this));
		InputFilter[] filters = new InputFilter[1];
		filters[0] = new InputFilter.LengthFilter(35);
        // setFilters replaces the filter array, so any filters from the inflated layout give way
        // to the 35-character limit.
        keywordEdit.setFilters(filters);
		wrap.addView(keywordEdit);

		ImageView button = new ImageView(getContext());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		button.setLayoutParams(params);
		button.setImageResource(R.drawable.ic_action_remove);
		button.setVisibility(View.INVISIBLE);
		ClearButtonBinder.bind(keywordEdit, button);
		// Added after the field so it is drawn on top of it at the right edge.
		wrap.addView(button);

		// Zero height with weight 1 lets the list take all the height left after the top row.
		LayoutParams listLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, 0, 1);
		listView = new ListView(getContext());
		listView.setLayoutParams(listLayoutParams);
		this.addView(listView);
	}

	public EditText getEditText() {
		return keywordEdit;
	}

	public ListView getListView() {
		return listView;
	}

	public void setHint(int resId) {
		keywordEdit.setHint(resId);
	}

	public String getKeyword() {
		return keywordEdit.getText().toString();
	}

	public void setKeyword(String keyword) {
		// Null leaves the current text; otherwise the cursor moves to the end of the new text.
		if (keyword != null) {
			keywordEdit.setText(keyword);
			keywordEdit.setSelection(keywordEdit.getText().length());
		}
	}

	public void setAdapter(BaseListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	public void setOnTextClickListener(View.OnClickListener listener) {
		keywordEdit.setOnClickListener(listener);
	}

	public void addTextWatcher(TextWatcher textWatcher) {
		// Adds to, rather than replaces, the SearchTextWatcher attached in init.
		keywordEdit.addTextChangedListener(textWatcher);
	}
}
