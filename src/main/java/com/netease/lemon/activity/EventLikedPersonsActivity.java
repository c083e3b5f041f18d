/*
 * Lists the people who liked an event, with a popup in the action bar for filtering the list.
 * onCreate must assign filterButton and inflater before initActionBar runs, because initActionBar
 * and the popup builders use both. The popup's three rows are recreated on each opening, and each
 * row's tick is derived from the fragment's current filter value. The list fragment receives the
 * event and calendar ids as arguments and reports back through a cursor listener.
 */
package com.netease.lemon.activity;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.fragment.CursorResultListener;
import com.netease.lemon.fragment.LikedPersonListFragment;
import com.netease.lemon.util.DensityUtils;
import com.netease.lemon.widget.BackgroundHelper;

public class EventLikedPersonsActivity extends BaseActivity {

PopupWindow filterPopup;
private ImageButton filterButton;
private CursorResultListener listListener;
private LayoutInflater inflater;
LikedPersonListFragment likedPersonsList;
/**
 * Filled from the "liked_persons_count" extra; it defaults to 0 and only feeds the title text.
 */
int likedCount = 0;
Boolean filterSelected = null;

@Override
protected void initActionBar(){
	super.initActionBar();
	((LinearLayout)findViewById(R.id.action_bar_back_block)).setOnClickListener(new LikedPersonsFinishListener(this));
	
	// filterButton is assigned in onCreate just before this method is called; calling this earlier
	// would throw a NullPointerException.
	filterButton.setVisibility(View.VISIBLE);
	filterButton.setOnClickListener(new LikedPersonsFilterListener(this));
	
	TextView title = (TextView)findViewById(R.id.action_bar_title);
	likedCount = getIntent().getIntExtra("liked_persons_count", 0);
	// The count comes first, followed by the localized title suffix; for example, 12 likes gives
	// "12" plus that string.
	title.setText(Integer.toString(likedCount) + resources.getString(R.string.title_liked_persons));
	title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_select_all_pink, 0);
}

void showFilterPopup(View parent){
	// Builds a fresh popup on every call from three rows with ids 0, 1 and 2, separated by 0.5 dp
	// dividers, each row being 140 by 50 dp.
	LinearLayout contentView = new LinearLayout(parent.getContext());
	BackgroundHelper.setBackground(contentView, getResources().getDrawable(R.drawable.bg_popup_window));
	contentView.setOrientation(LinearLayout.VERTICAL);
	
	LinearLayout.LayoutParams entryParams = new LinearLayout.LayoutParams(DensityUtils.dipToPx(this, 140), DensityUtils.dipToPx(this, 50));
	LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(DensityUtils.dipToPx(this, 140), DensityUtils.dipToPx(this, 0.5f));
	
	contentView.addView(createFilterItem(0), entryParams);
	contentView.addView(createDivider(), linearParams);
	contentView.addView(createFilterItem(1), entryParams);
	contentView.addView(createDivider(), linearParams);
	contentView.addView(createFilterItem(2), entryParams);
	
	filterPopup = new PopupWindow(contentView,
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	// A non-null background together with outside-touchable lets a tap outside the popup dismiss
	// it.
	filterPopup.setBackgroundDrawable(new BitmapDrawable());
	filterPopup.setTouchable(true);
	filterPopup.setFocusable(true);
	filterPopup.setClippingEnabled(false);
	filterPopup.setOutsideTouchable(true);
	filterPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
	// measure first so the popup can be right-aligned with the filter button
	contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
	// Shifts the popup left by its width minus the button width so that their right edges line up;
	// for example, a 420 px popup under a 96 px button is drawn 324 px to the left.
	filterPopup.showAsDropDown(parent, -(contentView.getMeasuredWidth() - filterButton.getWidth()), 0);
}

private void updateFilterItem(LinearLayout item){
	int id = item.getId();
	
	TextView itemTextView = (TextView)item.findViewById(R.id.filter_tag);
	Drawable selected = null;
	if(likedPersonsList != null){
		// The filter value is three-state: null ticks row 0, TRUE ticks row 1 and FALSE ticks row
		// 2. With no fragment, no row is ticked.
		if(id == 0 && likedPersonsList.getFollowFilter() == null){
			selected = getResources().getDrawable(R.drawable.ic_selected);
		} else if (id == 1 && (likedPersonsList.getFollowFilter() != null && likedPersonsList.getFollowFilter() == true)){
			selected = getResources().getDrawable(R.drawable.ic_selected);
		} else if (id == 2 && (likedPersonsList.getFollowFilter() != null && likedPersonsList.getFollowFilter() == false)){
			selected = getResources().getDrawable(R.drawable.ic_selected);
		}
	}
		
	int iconResId = 0;
	int textResId = 0;
	switch (id) {
	case 0:
		iconResId = R.drawable.ic_filter_all;
		textResId = R.string.menu_all;
		break;
	case 1:
		iconResId = R.drawable.ic_filter_male;
		textResId = R.string.menu_male;
		break;
	case 2:
		iconResId = R.drawable.ic_filter_female;
		textResId = R.string.menu_female;
		break;

	default:
		break;
	}
	// The drawables are cleared first, then reset with the row icon on the left and the tick, or
	// nothing, on the right.
	itemTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
	itemTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(iconResId), null, selected, null);
	itemTextView.setText(textResId);
}

private LinearLayout createFilterItem(int id){
	LinearLayout view = (LinearLayout) inflater.inflate(R.layout.item_view_popup_item, null);
	// The id must be set before updateFilterItem, which picks the icon, label and tick from it.
	view.setId(id);
	
	updateFilterItem(view);
	
	view.setOnClickListener(new GenderFilterClickListener(this));
	
	return view;
}

private View createDivider(){
	View view = new View(this); 
	// Plain views with only a background color serve as the thin separators between rows.
	view.setBackgroundColor(Color.parseColor("#cbcbcb"));
	return view;
}

@Override
protected void onCreate(Bundle savedInstanceState) 
{
	super.onCreate(savedInstanceState);
	setContentView(R.layout.users);
	
	filterButton = (ImageButton)findViewById(R.id.action_bar_person_filter);
	inflater = getLayoutInflater();
	
	initActionBar();

    // Both ids default to 0 when the extras are missing and are passed to the fragment only on
    // first creation.
    long eventId = getIntent().getLongExtra("event_id", 0);
    long calendarId = getIntent().getLongExtra("event_calendar_id", 0);

	// The fragment is created only on first launch. After recreation the fragment manager restores
	// it, and it is looked up again and given a new listener.
	listListener = new LikedPersonsCursorCallback(this);
	if (savedInstanceState == null) {
		likedPersonsList = new LikedPersonListFragment();
		likedPersonsList.setListener(listListener);
		Bundle args = new Bundle();
		args.putLong("event_id", eventId);
		args.putLong("calendar_id", calendarId);
		args.putBoolean("com.netease.lemon.is_from_message", false);
		likedPersonsList.setArguments(args);
		getSupportFragmentManager().beginTransaction().add(R.id.user_list, likedPersonsList).commit();
	} else {
		likedPersonsList = (LikedPersonListFragment) getSupportFragmentManager().findFragmentById(R.id.user_list);
		if (likedPersonsList != null) {
			likedPersonsList.setListener(listListener);
		}
	}
}
}
