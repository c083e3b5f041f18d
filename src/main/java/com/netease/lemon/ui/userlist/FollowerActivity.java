/*
 * Opens and shows a user's follower list. launch starts the activity only when the network is
 * available, passing the user id and nickname as extras. The title and onCreate read them back
 * under the same keys. On first creation a FollowerListFragment gets the user id as its argument.
 */
package com.netease.lemon.ui.userlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.lemon.R;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.util.NetworkUtils2;

/**
 * 某人的粉丝
 */
public class FollowerActivity extends BaseActivity {

    // 打开用户粉丝列表
    public static void launch(Context context, long userId, String profileNickname) {
        // 检测网络连接
        if (NetworkUtils2.isNetworkAvailable()) {
            // This is reached only with a network; otherwise launch returns without starting
            // anything or telling the caller.
            Intent intent = new Intent(context, FollowerActivity.class);
            intent.putExtra("com.netease.lemon.USERID", userId);
            intent.putExtra("profile_nickname", profileNickname);
            context.startActivity(intent);
        }
    }

    @Override
    protected String getActionBarTitle() {
        String profileNickname = getIntent().getStringExtra("profile_nickname");
        return String.format(getResources().getString(R.string.whose_follower), profileNickname);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.users);
        initActionBar();

        //接收参数，user_id
        long userId = this.getIntent().getLongExtra("com.netease.lemon.USERID", 0L);

        // 创建用户粉丝列表 Fragment，并设置参数
        if (savedInstanceState == null) {
            // The fragment is built only when there is no saved state, so a recreated activity
            // does not make a second fragment here.
            FollowerListFragment friendFragment = new FollowerListFragment();

            Bundle args = new Bundle();
            args.putLong("com.netease.lemon.USERID", userId);
            args.putBoolean("com.netease.lemon.is_from_message", false);
            friendFragment.b(args);
            f().a()
                    .a(R.id.user_list, friendFragment)
                    .a();
        }
    }
}
