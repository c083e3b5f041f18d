/*
 * Builds a vertical search panel in code: a top row with a text input capped at 35 characters, a
 * 1-pixel underline and a remove icon pinned to the right, and below it a list that takes the
 * remaining height. Callers drive the panel through its accessors. They plug a BaseSearchAdapter
 * and an item-click listener into the list, and extra text watchers into the input. A
 * KeywordWatcher bound to this view is attached to the input before any caller can add watchers.
 * getKeyword returns the text untrimmed.
 */
package com.netease.lemon.ui.createevent;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.netease.lemon.R;
import com.netease.lemon.util.DensityUtils;
import com.netease.lemon.ui.common.ClearButtonBinder;

public class FindBusinessView extends LinearLayout {
    ListView listView;
    private EditText editText;

    public FindBusinessView(Context context) {
        super(context);
        initViews();
    }

    public FindBusinessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FindBusinessView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Called from every constructor, so the child views exist as soon as the view is created,
     * including when it is inflated from XML.
     */
    public void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(relativeLayout);

        // Inflated with this view as parent only to resolve layout params and not attached here;
        // it is added to the RelativeLayout row a few lines below instead.
        editText = (EditText) inflater.inflate(R.layout.edit_text, this, false);
        editText.addTextChangedListener(new KeywordWatcher(this));
        // TextView applies its filters to setText as well as to typing, so a keyword longer than
        // 35 characters passed to setKeyword is cut to its first 35.
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(35)};
        editText.setFilters(filters);
        editText.setHintTextColor(getResources().getColor(R.color.text_gray_hint));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        relativeLayout.addView(editText);


        View bottomLine = new View(getContext());
        // A height of 1 is in raw pixels, not dp, so the underline stays a hairline on any screen
        // density.
        RelativeLayout.LayoutParams bottomLineLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        bottomLineLp.addRule(RelativeLayout.BELOW, R.id.findBusiness_input);
        bottomLine.setLayoutParams(bottomLineLp);
        bottomLine.setBackgroundColor(getContext().getResources().getColor(R.color.bg_line));
        relativeLayout.addView(bottomLine);


        ImageView removeButton = new ImageView(getContext());
        RelativeLayout.LayoutParams btnLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btnLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        btnLayoutParams.setMargins(0, 0, DensityUtils.dip2px(getContext(), 11.5f), 0);
        removeButton.setLayoutParams(btnLayoutParams);
        removeButton.setImageResource(R.drawable.ic_action_remove);
        // Starts INVISIBLE rather than GONE, so it keeps its space in the row, and is then handed
        // to ClearButtonBinder together with the input.
        removeButton.setVisibility(View.INVISIBLE);
        ClearButtonBinder.bind(editText, removeButton);
        relativeLayout.addView(removeButton);


        // Zero height with weight 1 makes the list fill whatever vertical space the input row
        // leaves.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                0, 1f);
        listView = new ListView(getContext());
        listView.setDivider(null);
        listView.setLayoutParams(lp);
        addView(listView);
    }

    public EditText getEditText() {
        return editText;
    }

    public ListView getListView() {
        return listView;
    }

    public void setHint(int resid) {
        editText.setHint(resid);
    }

    public String getKeyword() {
        return editText.getText().toString();
    }

    /**
     * A null keyword is ignored and leaves the current text, while an empty string clears it. The
     * cursor is then moved to the end of the text as it stands after filtering.
     */
    public void setKeyword(String keyword) {
        if (keyword != null) {
            editText.setText(keyword);
            editText.setSelection(editText.getText().length());
        }
    }

    public void setAdapter(BaseSearchAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(ListView.OnItemClickListener onClickListener) {
        listView.setOnItemClickListener(onClickListener);
    }

    public void setOnTextClickListener(OnClickListener onTextClickListener) {
        editText.setOnClickListener(onTextClickListener);
    }

    /**
     * Watchers added here run after the internal KeywordWatcher, because TextView notifies
     * watchers in the order they were added.
     */
    public void addTextWatcher(TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }
}
