/*
 * Fills a person's home page from a fetched UserDetail. Avatar, name, signature, counts, location,
 * university and college go into the activity's profile views, and click listeners are attached to
 * each section. The action bar title and the owner or visitor action area depend on whether the
 * page belongs to the current user. For visitors, the follow controls show the relation taken from
 * the result.
 */
package com.netease.lemon.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.db.dao.CollegeManager;
import com.netease.lemon.db.dao.LemonLocationDao;
import com.netease.lemon.db.dao.UniversityDao;
import com.netease.lemon.meta.po.College;
import com.netease.lemon.meta.vo.LemonLocation;
import com.netease.lemon.meta.vo.University;
import com.netease.lemon.meta.vo.UserDetail;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.storage.image.ImageRequestor;
import com.netease.lemon.util.ImageSize;
import com.netease.lemon.util.StringUtil;
import com.netease.lemon.util.UserPortraitUtil;

class UserDetailCallback extends BaseCallback<UserDetail> {
    final PersonHomeActivity activity;

    UserDetailCallback(final PersonHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final UserDetail result) {

        // A null result is only logged and leaves every view as it was.
        if (result == null) {
            Log.w("PersonHomeActivity", "result is null");
            return;
        }

        Log.d("PersonHomeActivity", "Doing GetUserDetailCallback");

        final ImageView iconView = activity.profileViews.avatar;

        // The portrait URL is built from the email hash at the large size.
        final String iconUrl = UserPortraitUtil.buildPortraitUrl(
                ImageSize.L, result.getEmailMd5());

        // load the icons
        ImageRequestor.load(iconUrl, iconView);
        // The avatar's listener gets the same email hash the portrait URL was built from.
        iconView.setOnClickListener(new PersonHomeUserClickListener(activity, result.getEmailMd5()));

        String nickName = result.getNickName();
        // A blank nickname is shown as empty text.
        if (StringUtil.isBlank(nickName)) {
            nickName = "";
        }
        activity.profileViews.nickname.setText(nickName);

        // The title is not one of the profile views, so it is looked up by id on each call.
        TextView actionBarTitle = (TextView) activity.findViewById(R.id.action_bar_title);
        if (activity.isSelf) {
            actionBarTitle.setText(R.string.my_home_page);
        } else {
            // Visitors see the nickname followed by the suffix resource. An empty nickname leaves
            // only the suffix.
            actionBarTitle.setText(nickName + activity.getResources().getString(R.string.whose_home_page));
        }

        // Sex Icon
        if (result.getMale()) {
            // The sex icon sits at the right end of the title. Any result that is not male gets
            // the female icon.
            actionBarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sex_male, 0);
        } else {
            actionBarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sex_female, 0);
        }

        String signature = result.getSignature();
        if (StringUtil.isBlank(signature)) {
            signature = "";
        }
        activity.profileViews.signature.setText(signature);

        // Counts are turned into strings by concatenation, because setText with a bare int is read
        // as a resource id.
        activity.profileViews.followingCount.setText("" + result.getFollowingCnt());
        activity.profileViews.followingLayout.setOnClickListener(new PersonHomeReportClickListener(activity));
        activity.profileViews.followerCount.setText("" + result.getFollowerCnt());
        activity.profileViews.followerLayout.setOnClickListener(new PersonHomeMessageClickListener(activity));
        activity.profileViews.likedCount.setText("" + result.getLikedCount());

        long cityId = result.getCityId();
        LemonLocation location = LemonLocationDao.getInstance().getById(cityId);
        // An unknown city id leaves the location text untouched. A known one must have a non-null
        // parent.
        if (location != null) {
        	LemonLocation parent = location.getParent();
        	// When the city and its parent have the same name, it is shown once. For example,
        	// names A and A show A, while P and C show PC with no separator.
        	if (location.getName().equals(parent.getName())) {
        		activity.profileViews.locationText.setText(location.getName());
        	} else {
        		activity.profileViews.locationText.setText(parent.getName() + location.getName());
        	}
        }

        long universityId = result.getUniversityId();
        University university = UniversityDao.getInstance().getById(universityId);
        // Unlike the location, a missing university clears the text.
        if (university != null) {
            activity.profileViews.universityText.setText(university.getName());
        } else {
            activity.profileViews.universityText.setText("");
        }

        long collegeId = result.getCollegeId();
        College college = CollegeManager.getInstance().getById(collegeId);
        // The college is shown only if it belongs to the university just found. A college id from
        // another university, or any college when the university is missing, is blanked.
        if (college != null && university != null && college.getUniversityId() == university.getId()) {
            activity.profileViews.collegeText.setText(college.getName());
        } else {
            activity.profileViews.collegeText.setText("");
        }

        activity.profileViews.eventCount.setText("" + result.getEventCount());
        activity.profileViews.eventLayout.setOnClickListener(new PersonHomeStartListener(activity));
        activity.profileViews.likeCount.setText("" + result.getLikeCount());
        activity.profileViews.likeLayout.setOnClickListener(new PersonHomeInterestedClickListener(activity));

        // show components for the owner of the page
        if (activity.isSelf) {
            // Exactly one of the owner and visitor action areas is visible after this branch.
            activity.profileViews.ownerActionLayout.setVisibility(View.VISIBLE);
            activity.profileViews.ownerActionLayout.setOnClickListener(new PersonHomeEditProfileClickListener(activity));
            activity.profileViews.visitorActionLayout.setVisibility(View.GONE);
        } else {
            activity.profileViews.visitorActionLayout.setVisibility(View.VISIBLE);
            activity.profileViews.ownerActionLayout.setVisibility(View.GONE);
            // One listener instance is shared by the followed and the mutual layouts.
            PersonHomeUnfollowClickListener unfollowListener = new PersonHomeUnfollowClickListener(activity, activity.targetUserId);
            activity.profileViews.followedLayout.setOnClickListener(unfollowListener);
            activity.profileViews.mutualLayout.setOnClickListener(unfollowListener);
            activity.profileViews.followLayout.setOnClickListener(new PersonHomeFollowClickListener(activity, activity.targetUserId));
            // The relation is kept on the activity, not only used for the layouts below.
            activity.relationStatus = result.getRelation();
            
            // A null relation leaves the three follow layouts at whatever visibility they already
            // had.
            if (activity.relationStatus != null) {
                switch (activity.relationStatus) {
                    case FOLLOWING:
                        Log.d("PersonHomeActivity", "Following");
                        // In each case exactly one of the follow, followed and mutual layouts
                        // stays visible.
                        activity.profileViews.followLayout.setVisibility(View.GONE);
                        activity.profileViews.followedLayout.setVisibility(View.VISIBLE);
                        activity.profileViews.mutualLayout.setVisibility(View.GONE);
                        break;
                    case OVONIC:
                        Log.d("PersonHomeActivity", "OVONIC Following");
                        activity.profileViews.followLayout.setVisibility(View.GONE);
                        activity.profileViews.followedLayout.setVisibility(View.GONE);
                        activity.profileViews.mutualLayout.setVisibility(View.VISIBLE);
                        break;
                    default:
                        // Any relation other than FOLLOWING or OVONIC shows the plain follow
                        // layout.
                        Log.d("PersonHomeActivity", "default Following");
                        activity.profileViews.followLayout.setVisibility(View.VISIBLE);
                        activity.profileViews.followedLayout.setVisibility(View.GONE);
                        activity.profileViews.mutualLayout.setVisibility(View.GONE);
                        break;
                }
            }
        }

        // This is set for owners and visitors alike, after the branch.
        activity.profileViews.messageLayout.setOnClickListener(new PersonHomeTalkClickListener(activity));
    }

}
