/*
 * Shows the people who liked an event, with a sex filter in the action bar. onCreate sets the
 * layout and finds the filter button before building the action bar, whose title shows the liked
 * count from the launching intent. On first creation it passes the event and calendar ids to a
 * LikedPersonsListFragment placed in the user_list container. Tapping the filter button opens a
 * SexFilterPopup anchored at that button.
 */
package com.netease.lemon.ui.userlist;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.SexFilterType;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.ui.common.SexFilterPopup;

/**
 * 活动的喜欢列表
 */
public class EventLikedPersonsActivity extends BaseActivity {

    private ImageButton filterButton;
    SexFilterType sexFilterType = SexFilterType.all;
    int likedPersonsCount = 0;
    private SexFilterPopup sexFilterPopup;
    private FragmentCallback fragmentListener;
    LikedPersonsListFragment likedPersonsFragment;

    @Override
    protected void initActionBar() {
        super.initActionBar();
        LinearLayout backBlock = (LinearLayout) findViewById(R.id.action_bar_back_block);
        backBlock.setOnClickListener(new BackClickListener(this));

        // filterButton must already be assigned, which is why onCreate looks it up before calling
        // this method.
        filterButton.setVisibility(View.VISIBLE);
        filterButton.setOnClickListener(new FilterClickListener(this));

        TextView title = (TextView) findViewById(R.id.action_bar_title);
        // A missing extra gives 0; a count of 12, for example, yields the title "12" followed by
        // the title_liked_persons string.
        likedPersonsCount = getIntent().getIntExtra("liked_persons_count", 0);
        title.setText(Integer.toString(likedPersonsCount) + resources.getString(
                R.string.title_liked_persons));
        // The icon goes in the right slot and matches the initial sexFilterType of all; the zeros
        // leave the other sides without a drawable.
        title.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_sexfilter_all,
                0);
    }

    private void showSexFilterPopup(View ancher) {
        // The popup and its listener are built on the first tap and reused on later taps.
        if (sexFilterPopup == null) {
            sexFilterPopup = new SexFilterPopup(getApplicationContext());
            sexFilterPopup.setListener(new SexFilterItemListener(this));
        }

        // The dimension is cast to int, which drops any fraction of a pixel; the vertical offset
        // is zero.
        sexFilterPopup.show(ancher,
                (int) getResources().getDimension(R.dimen.sexfilter_popup_xoffset),
                0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.users);
        filterButton = (ImageButton) findViewById(R.id.action_bar_person_filter);
        initActionBar();

        //接收参数，event_id
        long eventId = this.getIntent().getLongExtra("event_id", 0L);
        // The intent key is event_calendar_id, but the fragment argument below is stored as
        // calendar_id.
        long calendarId = this.getIntent().getLongExtra("event_calendar_id", 0L);

        // 创建喜欢点亮的人列表 Fragment，并设置参数
        if (savedInstanceState == null) {
            // The callback and fragment are only created when there is no saved state.
            fragmentListener = new LikedPersonsCallback(this);

            likedPersonsFragment = new LikedPersonsListFragment();
            likedPersonsFragment.setCallback(fragmentListener);

            Bundle args = new Bundle();
            args.putLong("event_id", eventId);
            args.putLong("calendar_id", calendarId);
            args.putBoolean("com.netease.lemon.is_from_message", false);
            likedPersonsFragment.b(args);
            f().a()
                    .a(R.id.user_list, likedPersonsFragment)
                    .a();
        }
    }

    // 点击筛选按钮时弹出性别筛选菜单
    private static class FilterClickListener implements View.OnClickListener {
        private final EventLikedPersonsActivity activity;

        public FilterClickListener(EventLikedPersonsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.showSexFilterPopup(view);
        }
    }

}
