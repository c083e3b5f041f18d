/*
 * Shows a user's following list, titled with the nickname from the intent. It reads the same
 * user-id and nickname extras that FollowerActivity.launch sets, but has no launch method of its
 * own. On first creation a FollowingListFragment gets the user id and a show_following_you flag
 * set to true.
 */
package com.netease.lemon.ui.userlist;

import android.os.Bundle;

import com.netease.lemon.R;
import com.netease.lemon.ui.common.BaseActivity;

/**
 * 某人的关注
 */
public class FollowingActivity extends BaseActivity {

    @Override
    protected String getActionBarTitle() {
        String profileNickname = getIntent().getStringExtra("profile_nickname");
        return String.format(getResources().getString(R.string.whose_following), profileNickname);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.users);
        initActionBar();

        //接收参数，user_id
        long userId = this.getIntent().getLongExtra("com.netease.lemon.USERID", 0L);

        // 创建用户关注列表 Fragment，并设置参数
        if (savedInstanceState == null) {
            FollowingListFragment followingFragment = new FollowingListFragment();

            Bundle args = new Bundle();
            args.putLong("com.netease.lemon.USERID", userId);
            // Unlike the follower screen, no is_from_message flag is set here.
            args.putBoolean("com.netease.lemon.show_following_you", true);
            followingFragment.b(args);
            f().a()
                    .a(R.id.user_list, followingFragment)
                    .a();
        }
    }
}
