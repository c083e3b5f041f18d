/*
 * Onboarding screen that suggests channels to follow. The channel list is cleared in
 * ChannelStorage and fetched again through ChannelDataCallback on create, on every resume and
 * after an OK result for request code 4. A channel that needs a horoscope is followed only when a
 * result for request code 0 returns the chosen sign. That branch uses selectedChannel and
 * followButton, which must be set before the result arrives: it builds a filter for the channel
 * type, follows it, and then restyles the button.
 */
package com.netease.lemon.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.ChannelVO;
import com.netease.lemon.meta.vo.calendar.CalendarType;
import com.netease.lemon.network.service.channel.ChannelService;
import com.netease.lemon.stat.Analytics;
import com.netease.lemon.stat.StatEvent;
import com.netease.lemon.storage.local.prefs.ChannelStorage;
import com.netease.lemon.storage.local.prefs.UserStorage;
import com.netease.lemon.ui.common.ActivityHelper;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.util.ActivityDelegate;

import java.util.HashMap;
import java.util.Map;

/**
 * 向导频道界面
 */
public class SuggestFollowChannelActivity extends BaseActivity {
	private Button nextButton;
	LinearLayout channelsLayout = null;
	LayoutInflater inflater = null;
	ViewGroup contentView = null;
	Map<Long, View> channelViews = new HashMap<Long, View>();
	/**
	 * Must be non-null when a request-code-0 result arrives, because that branch dereferences it.
	 */
	ChannelVO selectedChannel = null;
	/**
	 * May be null; the style methods skip a null button.
	 */
	ImageButton followButton = null;

	public static void start(Context context) {
		Intent intent = new Intent(context, SuggestFollowChannelActivity.class);
		context.startActivity(intent);
		
		//统计
		Analytics.onEvent(StatEvent.OPEN_SUGGEST_FOLLOW_CHANNEL, "true");
	}

	@Override
	protected String getTitleString() {
		return getResources().getString(R.string.suggest_channels);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.suggest_channels);
		nextButton = (Button) findViewById(R.id.action_bar_ok);
		nextButton.setVisibility(View.VISIBLE);

		activityDelegate = new ActivityDelegate(this);

		inflater = this.getLayoutInflater();

		channelsLayout = (LinearLayout) findViewById(R.id.suggest_channels_layout);
		contentView = (ViewGroup) findViewById(android.R.id.content);

		 // onResume also calls loadChannels, so opening the screen triggers both loads.
		 loadChannels();
		initActionBar();
	}

	@Override
	public void initActionBar() {
		super.initActionBar();
		nextButton.setText(getResources().getString(R.string.next_step));
		nextButton.setOnClickListener(new NextClickListener(this));
	}
	/**
	 * 星座选择后设置选中按钮
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For request code 0 without an OK result there is no break, so control continues into the
		// request-code-4 branch, whose own check then does nothing.
		switch (requestCode) {
		case 0:
			if (resultCode == RESULT_OK) {
				String horoscope = data.getStringExtra("horoscope_choosed");
				
				// Follows first, then restyles the button and marks the channel as followed
				// locally.
				followChannel(selectedChannel, horoscope);
				setFollowedStyle(followButton);
				selectedChannel.setFollowed(true);
				
				break;
			}
		case 4:
			if (resultCode == RESULT_OK) {
				// 获取所有频道列表
				loadChannels();
			}
		}
	}



	private void loadChannels() {
		// Clears the stored channels before fetching, so the previous list is not kept while the
		// request is pending.
		ChannelStorage.setChannels(null);
		ChannelService.fetchChannels(new ChannelDataCallback(this));
	}

	/**
	 * 关注频道
	 * 
	 * @param channel
	 * @param horoscpoe
	 */
	private void followChannel(ChannelVO channel, String horoscpoe) {
		// Stays null if building the filter throws, and the follow call below still runs with that
		// null filter.
		b.b.c filter = null;
		try {
			filter = buildFilter(channel.getType(), horoscpoe);
		} catch (b.b.b_2 e) {
			Log.w("SuggestFollowChannelActivity", "fail to parse filter", e);
		}
		// 关注频道
		followManager.follow(channel.getId(), channel.getCalendarId(), null, filter);
	}

	/**
	 * Activity and Recruitment channels pass the user's city id under "geoid"; Horoscope channels
	 * pass the parsed sign under "horoscope". Any other type returns the newly constructed result
	 * unchanged.
	 */
	private b.b.c buildFilter(CalendarType type, String horoscope) throws b.b.b_2 {
		b.b.c result = new b.b.c();
		switch (type) {
		case Activity:
			// Needs a stored user, because the user's city id is read here.
			result.b("geoid", UserStorage.getUser().getCityId());
			break;
		case Recruitment:
			result.b("geoid", UserStorage.getUser().getCityId());
			break;
		case Horoscope:
			result.b("horoscope", ActivityHelper.parseHoroscope(horoscope));
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * A followed channel shows the ic_unfollow background.
	 */
	private void setFollowedStyle(ImageButton bottomButton) {
		if (bottomButton != null){
			bottomButton.setBackgroundResource(R.drawable.ic_unfollow);
		}
	}

	/**
	 * An unfollowed channel shows the ic_follow background; a null button is ignored.
	 */
	final void setUnfollowedStyle(ImageButton bottomButton) {
		if (bottomButton != null){
			bottomButton.setBackgroundResource(R.drawable.ic_follow);
		}
		}
	
	@Override
	public void onResume() {
		loadChannels();
		super.onResume();
	}
	
}
