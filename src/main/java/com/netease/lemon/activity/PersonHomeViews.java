package com.netease.lemon.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the person home page's views. The fields start null, and UserDetailCallback reads them
 * without checks, so they must be assigned before that callback runs.
 */
class PersonHomeViews {
    ImageView avatar;
    TextView nickname;
    TextView signature;
    // number of users followed by current user
    LinearLayout followingLayout;
    TextView followingCount;
    // number of users following current user
    LinearLayout followerLayout;
    TextView followerCount;
    // number of likes that current user got
    TextView likedCount;
    // location & university
    TextView locationText;
    TextView universityText;
    TextView collegeText;
    LinearLayout eventLayout;
    TextView eventCount;

    LinearLayout likeLayout;
    TextView likeCount;

    // show for the owner of the page
    LinearLayout ownerActionLayout;
    ImageView cover;

    // show for others
    LinearLayout visitorActionLayout;
    // unfollowed status
    LinearLayout followLayout;
    // followed status
    LinearLayout followedLayout;
    /**
     * Shown instead of followedLayout when the relation is OVONIC.
     */
    LinearLayout mutualLayout;

    LinearLayout messageLayout;

    Button editButton;

    Button chatButton;
    Button addButton;
    Button shareButton;
    Button cancelFollowButton;
    Button cancelMutualFollowButton;

    final PersonHomeActivity activity;

    PersonHomeViews(final PersonHomeActivity activity) {
        this.activity = activity;
    }

}
