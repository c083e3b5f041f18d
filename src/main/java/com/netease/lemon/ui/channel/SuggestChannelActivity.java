/*
 * Screen listing suggested channels, filled in by ChannelSuggestCallback. The activity exposes its
 * inflater, container, root view and the per-channel view map to that callback. onCreate clears
 * the cached channels, and every onResume requests the suggestions again. Because views are looked
 * up by channel id, repeated resumes update the existing rows.
 */
package com.netease.lemon.ui.channel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.netease.lemon.R;
import com.netease.lemon.network.request.channel.SuggestChannelRequestor;
import com.netease.lemon.storage.cache2.ChannelCache;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.util.IntentNavigator;

import java.util.HashMap;
import java.util.Map;

public class SuggestChannelActivity extends BaseActivity {
    LinearLayout container = null;
    LayoutInflater inflater = null;
    ViewGroup rootView = null;
    @SuppressLint("UseSparseArrays")
    Map<Long, View> channelViews = new HashMap<Long, View>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, SuggestChannelActivity.class));
    }

    @Override
    protected String getActionBarTitle() {
        return getResources().getString(R.string.suggest_channels);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suggest_channels);
        dataManager = new IntentNavigator(this);
        inflater = this.getLayoutInflater();
        container = (LinearLayout) findViewById(R.id.suggest_channels_layout);
        rootView = (ViewGroup) findViewById(android.R.id.content);
        ChannelCache.setChannels(null);
        setupActionBar();
    }

    private void loadChannels() {
        SuggestChannelRequestor.requestSuggestChannels(new ChannelSuggestCallback(this));
    }

    @Override
    public void onResume() {
        // Requests the list on every resume, including the first one after onCreate.
        loadChannels();
        super.onResume();
    }
}
