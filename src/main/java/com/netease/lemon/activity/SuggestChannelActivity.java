/*
 * Shows the suggested channels. Each load clears ChannelCache and requests the suggestions with a
 * SuggestChannelCallback bound to this activity. The inflater, channelsLayout, contentRoot and
 * channelViews fields are left package-visible for that callback. Loading runs from both onCreate
 * and onResume, so a first open requests the list twice.
 */
package com.netease.lemon.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.netease.lemon.R;
import com.netease.lemon.storage.account.ChannelCache;
import com.netease.lemon.storage.subscription.GetSuggestChannelRequestor;
import com.netease.lemon.util.ActivityNavigator;

import java.util.HashMap;
import java.util.Map;

/**
 * 推荐频道
 *
 */
public class SuggestChannelActivity extends BaseActivity {
	
	LinearLayout channelsLayout = null;
    LayoutInflater inflater = null;
    ViewGroup contentRoot = null;

    Map<Long, View> channelViews = new HashMap<Long, View>();

    /**
     * 获取得到标题父类
     *
     * @return
     */
    @Override
    protected String getTitleText() {
    	return this.getResources().getString(R.string.suggest_channels);
    }

    /**
     * Activity创建事件
     *
     * @param savedInstanceState
     */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.suggest_channels);
		// Replaces the inherited helper with a navigator built for this activity.
		helper = new ActivityNavigator(this);
        inflater = getLayoutInflater();
        channelsLayout = (LinearLayout) findViewById(R.id.suggest_channels_layout);
        contentRoot = (ViewGroup) findViewById(android.R.id.content);
        // Clears the cached channels before requesting, so stale entries are not reused.
        ChannelCache.setChannels(null);
        this.loadChannels();
        initActionBar();
	}
    
    /**
     * 	获得软件订阅的频道的信息
     */
    private void loadChannels(){
    	GetSuggestChannelRequestor.load(new SuggestChannelCallback(this));
    }

    /**
     * Activity重新打开事件
     *
     */
    @Override
    public void onResume() {
        // Reloads before super.onResume, each time the page comes back into view.
        this.loadChannels();
        super.onResume();
    }
}
