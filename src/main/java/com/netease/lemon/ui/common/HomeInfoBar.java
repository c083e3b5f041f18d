/*
 * Info strip for a channel home page, inflated from a layout, showing a follow toggle, a fans
 * count and a received-likes count. Clicks on the follow and fans areas go to handler objects
 * built with this bar. The listener and following fields are package-visible, so same-package
 * classes such as those handlers can reach them. setFollowing keeps the icon and label in step
 * with the flag.
 */
package com.netease.lemon.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;

/**
 * Class Name：HomeInfoBar
 * <p/>
 * Description：频道主页信息条
 */
public class HomeInfoBar extends FrameLayout {

    private TextView followText;
    private ImageView followIcon;

    private TextView fansCountText;
    private TextView likeCountText;

    private LinearLayout followLayout;
    private LinearLayout fansLayout;

    HomeInfoBarListener listener;

    /**
     * Starts true, while the icon and label show whatever the layout defines until setFollowing is
     * first called.
     */
    boolean following = true;

    public HomeInfoBar(final Context context) {
        super(context);
        initViews();
    }

    public HomeInfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HomeInfoBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // attachToRoot true puts the inflated views under this frame, so the findViewById calls
        // below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.channel_home_info_bar, this, true);

        followText = (TextView) findViewById(R.id.channel_follow_text);
        followIcon = (ImageView) findViewById(R.id.channel_follow_icon);
        followLayout = (LinearLayout) findViewById(R.id.channel_follow);
        followLayout.setOnClickListener(new HomeInfoBarFollowClickListener(this));

        fansLayout = (LinearLayout) findViewById(R.id.channel_fans);
        fansLayout.setOnClickListener(new HomeInfoBarFansClickListener(this));
        fansCountText = (TextView) findViewById(R.id.channel_fans_count);

        likeCountText = (TextView) findViewById(R.id.channel_receive_like);
    }

    public void setFollowing(boolean isFollowing) {
        this.following = isFollowing;
        // Shows the action the user can take next: while following, the cancel icon and label;
        // otherwise the add ones.
        if (isFollowing) {
            followIcon.setImageResource(R.drawable.ic_follow_cancel);
            followText.setText(getContext().getResources().getString(R.string.label_follow_cancel));
        } else {
            followIcon.setImageResource(R.drawable.ic_follow_add);
            followText.setText(getContext().getResources().getString(R.string.label_follow_add));
        }
    }

    public void setHomeInfoBarListener(HomeInfoBarListener l) {
        this.listener = l;
    }

    public TextView getFansCountTv() {
        return this.fansCountText;
    }

    public boolean isFollowing() {
        return this.following;
    }

    public void setFansCount(int fansCount) {
        // Converted to a String because setText(int) would treat the number as a resource id.
        fansCountText.setText(String.valueOf(fansCount));
    }

    public void setLikedCount(int likedCount) {
        likeCountText.setText(String.valueOf(likedCount));
    }

}
