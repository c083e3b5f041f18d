/*
 * Message centre with three swipeable pages, in order news (0), direct messages (1) and followers
 * (2), each backed by a fragment in a FragmentListPagerAdapter. Each tab block gets a click
 * listener carrying its index. scrollTabLine positions a one-third-width line under the tabs by
 * scrolling the line's parent. selectTab recolours the labels, refreshes that page's fragment,
 * logs a statistic and hides the unread dot. Unread counts are fetched on resume, and a push
 * listener is registered from onResume to onPause. When opened from a notification,
 * handleNotificationIntent moves to the matching tab.
 */
package com.netease.lemon.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.adapter.FragmentListPagerAdapter;
import com.netease.lemon.app.NotificationHelper;
import com.netease.lemon.fragment.DirectMessageFragment;
import com.netease.lemon.fragment.FollowerListFragment;
import com.netease.lemon.fragment.NewsFragment;
import com.netease.lemon.service.PushServiceListener;
import com.netease.lemon.service.statistic.StatisticEvent;
import com.netease.lemon.service.statistic.StatisticService;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.e.eventnews.UnreadCntRequestor;
import com.netease.lemon.util.DensityUtils;
import com.netease.lemon.util.NetworkUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * Message Activity. The entrance to user message. Displays message from 3 dimensions: event-news, direct messages, and new fans
 */
public class MessageActivity extends BaseActivity {
	private FragmentListPagerAdapter pagerAdapter;
	
	private RelativeLayout newsTabBlock;
	private TextView newsTab;
	ImageView newsTabUnread;

    private RelativeLayout directMessageTabBlock;
	private TextView directMessageTab;
	ImageView directMessageTabUnread;

    private RelativeLayout followerTabBlock;
	private TextView followerTab;
	ImageView followerTabUnread;

	View scrollLine;

	ViewPager viewPager;

    private MessagePushListener pushServiceListener = new MessagePushListener(this);
    private UnreadCountCallback pushMessageListener = new UnreadCountCallback(this);

    MessageLayoutChangeListener layoutChangeListener;

    boolean firstTime = true;

    /**
     * Static forwarders that reach scrollTabLine and setUnreadVisible through a given activity
     * instance.
     */
    static void access$100(MessageActivity activity, int l, int t) {
        activity.scrollTabLine(l, t);
    }

    static void access$200(MessageActivity activity, ImageView unread, boolean visible) {
        activity.setUnreadVisible(unread, visible);
    }

    /**
     * Builds an intent that handleNotificationIntent recognises: the launch flag plus the
     * notification type that picks the tab.
     */
    public static Intent createIntent(Context context, int notificationType) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("launch_from_notification", true);
        intent.putExtra("notification_type", notificationType);
        return intent;
    }

	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.message);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message);	
		initActionBar();

		newsTab = (TextView)findViewById(R.id.news_tab);	
		newsTabBlock = (RelativeLayout)findViewById(R.id.news_tab_block);
		newsTabBlock.setOnClickListener(new MessageTabClickListener(this, 0));
		newsTabUnread = (ImageView)findViewById(R.id.news_tab_unread);
		
		directMessageTab = (TextView)findViewById(R.id.direct_message_tab);	
		directMessageTabBlock = (RelativeLayout)findViewById(R.id.direct_message_tab_block);
		directMessageTabBlock.setOnClickListener(new MessageTabClickListener(this, 1));
		directMessageTabUnread = (ImageView)findViewById(R.id.direct_message_tab_unread);

        followerTab = (TextView)findViewById(R.id.follower_tab);
        followerTabBlock = (RelativeLayout)findViewById(R.id.follower_tab_block);
        followerTabBlock.setOnClickListener(new MessageTabClickListener(this, 2));
        followerTabUnread = (ImageView)findViewById(R.id.follower_tab_unread);
		
		scrollLine = (View)findViewById(R.id.scroll_line);
		Point size = new Point();
		getWindowManager().getDefaultDisplay().getSize(size);
		// One third of the screen width, so the line spans one tab. For example, a 1080-pixel-wide
		// display gives a 360-pixel line, 2 dp high.
		scrollLine.setLayoutParams(new LinearLayout.LayoutParams(size.x/3, DensityUtils.dipToPx(this, 2.0F)));

		layoutChangeListener = new MessageLayoutChangeListener(this);
		scrollLine.addOnLayoutChangeListener(layoutChangeListener);

		// The order of this list fixes the tab indices used throughout this class.
		List<Fragment> fragmentList = new ArrayList<Fragment>();

		fragmentList.add(new NewsFragment());
		fragmentList.add(new DirectMessageFragment());
        FollowerListFragment followerFragment = new FollowerListFragment();
        Bundle args = new Bundle();
        // UserSession.getUser() must return a user here, since its id is read directly; the
        // follower page is opened for that user.
        args.putLong("com.netease.lemon.USERID", UserSession.getUser().getId());
        args.putBoolean("com.netease.lemon.is_from_message", true);
        args.putBoolean("com.netease.lemon.show_following_you", true);
        followerFragment.setArguments(args);
        fragmentList.add(followerFragment);
		pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentList);
		viewPager = (ViewPager)findViewById(R.id.view_pager);
        // A limit of 2 keeps both neighbours of any page alive, so with three pages every fragment
        // stays created.
        viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(pagerAdapter);

        // On a fresh start the listener is attached here. After a restart it is attached in
        // onRestoreInstanceState, after super has restored the views' saved state.
        if (savedInstanceState == null) {
            viewPager.setOnPageChangeListener(new MessagePageChangeListener(this));
        }
	}

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        viewPager.setOnPageChangeListener(new MessagePageChangeListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On Wi-Fi, counts are requested at once; otherwise ShowMessageRunnable is posted to run
        // 200 ms later on a handler bound to the main thread.
        if(NetworkUtil2.isWifiConnected()){
            UnreadCntRequestor.loadUnreadCnt(pushMessageListener);
        }else {
            Handler handler  = new Handler();
            handler.postDelayed(new ShowMessageRunnable(this), 200L);
        }
        // Added on every resume and removed in onPause, so pushes are handled only while the
        // screen is in the foreground; onDestroy removes it as well.
        PushServiceListener.addMessageListener(pushServiceListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PushServiceListener.removeMessageListener(pushServiceListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PushServiceListener.removeMessageListener(pushServiceListener);
    }

    /**
     * Unlike onResume, this requests counts on any connection, and does nothing when offline.
     */
    public void refreshNewsStatus(){
        if(NetworkUtil2.isNetworkConnected()){
            UnreadCntRequestor.loadUnreadCnt(pushMessageListener);
        }
    }

    /**
     * Type 101 clears the direct-message notification and picks tab 1, and type 102 clears the
     * event-news notification and picks tab 0. Any other type also picks tab 0. If the pager
     * already shows that tab, setCurrentItem would not change the page, so selectTab is called
     * directly to highlight and refresh it. Returns whether the screen was opened from a
     * notification.
     */
    final boolean handleNotificationIntent(){
        boolean fromNotification = getIntent().getBooleanExtra("launch_from_notification", false);
        int notificationType = getIntent().getIntExtra("notification_type", 0);
        Log.i("notificationType", notificationType + "");
        if(fromNotification){
            int currentIndex = viewPager.getCurrentItem();
            int index = 0;

            switch (notificationType){
                case 101:
                    NotificationHelper.getInstance(this).clearDirectMessageNotification();
                    index = 1;
                    break;
                case 102:
                    NotificationHelper.getInstance(this).clearEventNewsNotification();
                    break;
                default:
                    break;
            }
            if (currentIndex == index) {
                selectTab(index);
            } else {
                viewPager.setCurrentItem(index);
            }
        }
        return fromNotification;
    }

	private void highlightTab(int tabIndex){
		TextView tabs[] = {newsTab, directMessageTab, followerTab};
		
		for(int i = 0, length = tabs.length; i < length; ++i){
			TextView tab = tabs[i];
			
			if(i == tabIndex){
				tab.setTextColor(getResources().getColor(R.color.action_bar_bg));
			}else{
				tab.setTextColor(getResources().getColor(R.color.tab_item_bg));
			}			
		}
	}

	final void onTabSelected(int tabIndex){
		// Refreshable2 pages are refreshed and follower pages reloaded; any other page only gets
		// the statistic logged.
		Fragment fragment = pagerAdapter.getItem(tabIndex);
		if (fragment instanceof Refreshable2) {
			((Refreshable2)fragment).refresh();
		} else if (fragment instanceof FollowerListFragment) {
            ((FollowerListFragment)fragment).reload();
        }

        if (tabIndex == 0) {
            StatisticService.logLowLevel(StatisticEvent.VIEW_MESSAGE_NEWS, 1);
        }else if (tabIndex == 1){
            StatisticService.logLowLevel(StatisticEvent.VIEW_MESSAGE_DMS, 1);
        }else if (tabIndex == 2){
            StatisticService.logLowLevel(StatisticEvent.VIEW_MESSAGE_FOLLOWERS, 1);
        }
	}
	
	final void selectTab(int tabIndex) {
		highlightTab(tabIndex);
		onTabSelected(tabIndex);

		ImageView unreadList[] = {newsTabUnread, directMessageTabUnread, followerTabUnread};
        // The direct-message tab (1) keeps its unread dot when selected; only tabs 0 and 2 clear
        // theirs here.
        if (tabIndex != 1) {
            setUnreadVisible(unreadList[tabIndex], false);
        }
	}

    void setUnreadVisible(ImageView unread, boolean visible){
        unread.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
	
	/**
	 * Scrolls the parent's content rather than moving the line view, so the line keeps its own
	 * layout position; l and t are scroll offsets in pixels.
	 */
	void scrollTabLine(int l, int t){
		View parent = (View)scrollLine.getParent();
		parent.scrollTo(l, t);
	}
}
