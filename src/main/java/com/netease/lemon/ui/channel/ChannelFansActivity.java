/*
 * Screen listing a channel calendar's fans. start launches it only when the network is available
 * and passes the calendar id. onCreate puts a ChannelFollowerFragment into the user_list
 * container.
 */
package com.netease.lemon.ui.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.lemon.R;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.util.NetworkUtils;

public class ChannelFansActivity extends BaseActivity {
    /**
     * When there is no network, this does nothing and gives no feedback.
     */
    public static void start(Context context, long calendarId) {

        if (NetworkUtils.isNetworkAvailable()) {
            Intent intent = new Intent(context, ChannelFansActivity.class);
            intent.putExtra("event_calendar_id", calendarId);
            context.startActivity(intent);
        }
    }

    @Override
    protected String getActionBarTitle() {
        return resources.getString(R.string.label_fans);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.users);
        setupActionBar();

        // Falls back to 0 when the activity was started without the extra.
        long calendarId = getIntent().getLongExtra("event_calendar_id", 0L);
        // A new follower fragment is built only when there is no saved state. It receives the
        // calendar id and a false is-from-message flag.
        if (savedInstanceState == null) {
            ChannelFollowerFragment channelFollowerFragment = new ChannelFollowerFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("calendar_id", calendarId);
            bundle.putBoolean("com.netease.lemon.is_from_message", false);
            channelFollowerFragment.b(bundle);
            f().a().a(R.id.user_list, channelFollowerFragment).a();
        }

    }
}
