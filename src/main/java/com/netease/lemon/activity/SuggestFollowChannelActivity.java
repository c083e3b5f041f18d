/*
 * Suggested-channel page where the user follows channels before moving on with the action bar's
 * next button. Loading always clears ChannelCache, then requests suggestions with a
 * FollowChannelCallback. A result under request code 0 carries a chosen horoscope: it is turned
 * into a filter by channel type and sent through appHelper.followChannel. That result also swaps
 * the pending button's icon and marks selectedChannel followed. Request code 4 with RESULT_OK
 * reloads the list. onCreate and onResume both load, so a first open requests twice.
 */
package com.netease.lemon.activity;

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
import com.netease.lemon.storage.account.ChannelCache;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.subscription.GetSuggestChannelRequestor;
import com.netease.lemon.util.ActivityNavigator;
import com.netease.lemon.util.EventViewHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestFollowChannelActivity extends BaseActivity {
	
	LinearLayout channelsLayout = null;
    LayoutInflater inflater = null;
    ViewGroup contentRoot = null;
    private Button nextButton;
    Map<Long, View> channelViewMap = new HashMap<Long, View>();
    /**
     * Must hold the channel the horoscope pick was started for; request code 0 dereferences it
     * without a null check.
     */
    ChannelVO selectedChannel = null;
    /**
     * May be null; the icon helpers skip a null button.
     */
    ImageButton pendingFollowButton = null;

    @Override
    protected String getTitleText() {
    	return this.getResources().getString(R.string.suggest_channels);
    }

	/**
	 * 初始化上下文
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.suggest_channels);
        this.nextButton = (Button) findViewById(R.id.action_bar_ok);
        this.nextButton.setVisibility(View.VISIBLE);
		helper = new ActivityNavigator(this);
        inflater = getLayoutInflater();
        channelsLayout = (LinearLayout) findViewById(R.id.suggest_channels_layout);
        contentRoot = (ViewGroup) findViewById(android.R.id.content);
        this.loadChannelsAndReset();
        initActionBar();
	}

    /**
     * 初始化ActionBar
     */
    @Override
    public void initActionBar() {
        // Runs the base setup first, then overrides the confirm button's text and click handler
        // with the next-step behaviour.
        super.initActionBar();
        this.nextButton.setText(getResources().getString(R.string.next_step));
        this.nextButton.setOnClickListener(new FollowAllClickListener(this));

    }
    
    /**
     * 根据result来获得data的数据，该数据为被选中的星座的信息
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	switch (requestCode) {
    	case 0:
			if(resultCode==RESULT_OK){
				String horoscope = data.getStringExtra("horoscope_choosed");
				// The follow call goes out first, then the button shows the unfollow icon and the
				// channel is marked followed, all before any server reply.
				this.followChannel(this.selectedChannel, horoscope);
				this.showUnfollowIcon(this.pendingFollowButton);
				this.selectedChannel.setFollowed(true);
			}
			break;
        case 4:
            if (resultCode == RESULT_OK) {
            	this.loadChannelsAndReset();
            }
            break;
    	}
    	
    }
    
    /**
     * 加载所频道，然后重新设置他们的信息
     *
     */
    private void loadChannelsAndReset(){
    	ChannelCache.setChannels(null);
    	GetSuggestChannelRequestor.load(new FollowChannelCallback(this));
    }
    
    /**
     * 	订阅频道
     * 	@param subChannel
     *	@param horoscope
     */
    void followChannel(ChannelVO subChannel, String horoscope) {
    	JSONObject filter = null;
    	// If building the filter throws, the error is logged and the follow is still sent with a
    	// null filter.
    	try {
			filter = this.buildChannelFilter(subChannel.getType(), horoscope);
		} catch (JSONException e) {
			Log.w("SuggestFollowChannelActivity", "fail to parse filter", e);
		}
        appHelper.followChannel(subChannel.getId(), subChannel.getCalendarId(), null, filter);
    }
    
    /**
     * 	根据频道类型以及星座来构建元素
     *
     * 	@param type
     * 	@param horoscope
     */
    private JSONObject buildChannelFilter(CalendarType type, String horoscope) throws JSONException {
    	JSONObject filter = new JSONObject();
		// Activity and Recruitment types get a geoid of the user's city id. Horoscope gets the
		// constellation code of the chosen sign. Any other type returns an empty object, for
		// example {} for a type not listed here.
		switch (type) {
		case Activity:
			filter.put("geoid", UserSession.getUser().getCityId());
			break;
		case Recruitment:
			filter.put("geoid",UserSession.getUser().getCityId());
			break;
		case Horoscope:
			filter.put("horoscope", EventViewHelper.getConstellationCode(horoscope));
			break;
		}
		return filter;
    }
    
    /**
     * 显示为不订阅图标
     *
     * @param button
     */
    void showUnfollowIcon(ImageButton button){
    	if(button!=null){
    		button.setBackgroundResource(R.drawable.ic_unfollow);
    	}
    }
    
    /**
     * 显示为订阅图标
     *
     * @param button
     */
    final void showFollowIcon(ImageButton button){
    	if(button!=null){
    		button.setBackgroundResource(R.drawable.ic_follow);
    	}
    }

    /**
     * 打开SuggestFollowChannelActivity，重新加载频道信息
     *
     */
    @Override
    public void onResume() {
        // Reloads and resets the cache before super.onResume, including on return from a horoscope
        // pick.
        this.loadChannelsAndReset();
        super.onResume();
    }
}
