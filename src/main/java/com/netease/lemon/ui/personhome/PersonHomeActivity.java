/*
 * Profile page for one user, either the signed-in user or someone else. onCreate reads the user
 * id, attaches the album fragment, records a view statistic for one's own or another's page and
 * binds the profile widgets into PersonHomeViews; onResume then requests the user's details
 * through relationChangeListener. onActivityResult reloads the album after uploads, re-requests
 * details for request 2 and forwards camera results to ImagePicker. fetchProfile is a static entry
 * point that requests details with a UserDetailCallback, and launch opens the page for a given id.
 */
package com.netease.lemon.ui.personhome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.application.LemonApplication;
import com.netease.lemon.statistic.StatisticEvent;
import com.netease.lemon.statistic.StatisticService;
import com.netease.lemon.meta.vo.RelationStatus;
import com.netease.lemon.network.requestor.user.GetUserDetailRequestor;
import com.netease.lemon.storage.cache2.LoginCache;
import com.netease.lemon.storage.preference.PreferenceStore;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.util.ImagePicker;
import com.netease.lemon.util.NetworkUtils;

public class PersonHomeActivity extends BaseActivity {
	/**
	 * True when the viewed id equals the signed-in id; it picks the statistic and lets details
	 * load offline.
	 */
	boolean isSelf;

	PersonHomeViews profileViews;
	long userId;
	RelationStatus relationStatus;
    /**
     * 当前登录用户的id
     */
    private long currentUserId;
    private PersonHomeFragment albumFragment;
    /**
     * One callback instance is reused for every detail request made by loadRelation.
     */
    private PersonHomeDetailCallback relationChangeListener = new PersonHomeDetailCallback(this) ;

    public static void fetchProfile(Context context, long userId) {
        // Falls back to the stored "last_login_userid" preference when LoginCache holds no user.
        long selfUserId = (LoginCache.getUser() != null) ? LoginCache.getUser().getId() : PreferenceStore.getInstance(LemonApplication.getInstance()) .getLong(
                "last_login_userid");
        // Offline, only the signed-in user's own profile is requested; any other id needs the
        // network.
        if (selfUserId == userId || NetworkUtils.isNetworkAvailable()) {
            GetUserDetailRequestor.send(userId, new UserDetailCallback(context, userId));
        }
    }

    static void launch(Context context, long userId) {
        Intent intent = new Intent(context, PersonHomeActivity.class);
        // This key must match the one read in onCreate and copied into the fragment's Bundle.
        intent.putExtra("com.netease.lemon.USERID", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Request 1 and request 4101 both reload the album only when the result says
                    // the upload finished.
                    if (data.getBooleanExtra("upload_finish", false)) {
                        albumFragment.reloadAlbum();
                    }
                    break;
                case 2:
                    loadRelation();
                    break;
                // Request 4097 hands the whole result to ImagePicker.handleCameraResult together
                // with this activity.
                case 4097:
                    ImagePicker.handleCameraResult(data, this);
                    break;
                case 4101:
                    Boolean uploadFinish = data.getBooleanExtra(
                            "upload_finish", false);
                    Boolean recapture = data.getBooleanExtra("recapture", false);
                    // A recapture flag relaunches the camera and skips the album reload, even when
                    // upload_finish is also set.
                    if(recapture){
                    	ImagePicker.launchCamera(this);
                    	break;
                    }
                    if (uploadFinish) {
                        albumFragment.reloadAlbum();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_home_page);
        setupActionBar();

        // Without a cached user currentUserId stays 0, so an intent without the user id extra also
        // counts as self.
        if (LoginCache.getUser() != null) {
            currentUserId = LoginCache.getUser().getId();
        }
        userId = getIntent().getLongExtra("com.netease.lemon.USERID", 0);
        albumFragment = new PersonHomeFragment();
        Bundle args = new Bundle();
        // The Bundle carries the viewed user id under the same key as the launching intent.
        args.putLong("com.netease.lemon.USERID", userId);
        albumFragment.b(args);
        f().a().a(R.id.album_layout, albumFragment).a();

		// Computed only after both ids are read, since onResume relies on it to decide offline
		// loading.
		isSelf = currentUserId == userId;

		if (isSelf) {
			StatisticService.recordLowLevel(
					StatisticEvent.MY_HOMEPAGE_VIEW, "true");
		} else {
			StatisticService.recordLowLevel(
					StatisticEvent.OTHERS_HOMEPAGE_VIEW, "true");
		}

		profileViews = new PersonHomeViews(this);

		// initialize profile views
		profileViews.avatar = (ImageView) findViewById(R.id.logo);
		profileViews.nickNameView = (TextView) findViewById(R.id.nickname);
		profileViews.signatureView = (TextView) findViewById(R.id.signature);
		profileViews.followingLayout = (LinearLayout) findViewById(R.id.following_block);
		profileViews.followingCountView = (TextView) findViewById(R.id.following);
		profileViews.followerLayout = (LinearLayout) findViewById(R.id.follower_block);
		profileViews.followerCountView = (TextView) findViewById(R.id.follower);
		profileViews.likedCountView = (TextView) findViewById(R.id.get_like);
		profileViews.pointsView = (TextView) findViewById(R.id.cost);
		profileViews.pointsLayout = (LinearLayout) findViewById(R.id.cost_block);
		profileViews.cityView = (TextView) findViewById(R.id.city);
		profileViews.universityView = (TextView) findViewById(R.id.university);
		profileViews.collegeView = (TextView) findViewById(R.id.major);
		profileViews.eventLayout = (LinearLayout) findViewById(R.id.create_event_block);
		profileViews.eventCountView = (TextView) findViewById(R.id.create_event);
		profileViews.likeLayout = (LinearLayout) findViewById(R.id.interested_event_block);
		profileViews.likeCountView = (TextView) findViewById(R.id.interested_event);

		profileViews.editLayout = (LinearLayout) findViewById(R.id.edit_profile_block);
		profileViews.portraitImage = (ImageView) findViewById(R.id.edit_profile);

		profileViews.ownerBar = (LinearLayout) findViewById(R.id.follow_message_block);

		profileViews.followButtonLayout = (LinearLayout) findViewById(R.id.follow_block);
		profileViews.unfollowLayout = (LinearLayout) findViewById(R.id.cancel_follow_block);
		profileViews.sendMessageLayout = (LinearLayout) findViewById(R.id.cancel_multual_follow_block);
		profileViews.chatLayout = (LinearLayout) findViewById(R.id.message_block);

		// Field names and layout ids do not line up: messageButton is bound to R.id.cancel_follow,
		// moreButton to R.id.cancel_multual_follow and blockButton to R.id.message, so check the
		// id rather than the name before changing one.
		profileViews.followButton = (Button) findViewById(R.id.follow);
		profileViews.messageButton = (Button) findViewById(R.id.cancel_follow);
		profileViews.moreButton = (Button) findViewById(R.id.cancel_multual_follow);
		profileViews.blockButton = (Button) findViewById(R.id.message);
	}

    @Override
    protected void onResume() {
        super.onResume();

        // Details are requested on every resume, either online or for one's own page, so returning
        // from another screen refreshes the relation.
        if (NetworkUtils.isNetworkAvailable() || isSelf) {
            loadRelation();
        }
    }

    final void loadRelation() {
        // The result arrives in relationChangeListener, which was built with this activity.
        GetUserDetailRequestor.send(userId, relationChangeListener);
    }

}
