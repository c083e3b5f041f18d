/*
 * Shows a user's home page: profile header, follow counts, relation buttons and an embedded album
 * fragment. The target user id comes from an intent extra and is compared with the session user to
 * set isSelf. isSelf picks the statistic event logged and lets onResume still load while offline.
 * onCreate binds views into a PersonHomeViews holder. Each onResume requests user details, which
 * go to a UserDetailCallback built with this activity. onActivityResult routes picture and upload
 * results so the album reloads after an upload.
 */
package com.netease.lemon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.fragment.AlbumFragment;
import com.netease.lemon.meta.vo.RelationStatus;
import com.netease.lemon.service.statistic.StatisticEvent;
import com.netease.lemon.service.statistic.StatisticService;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.user.GetUserDetailRequestor;
import com.netease.lemon.util.NetworkUtil2;
import com.netease.lemon.util.PictureSelector;

public class PersonHomeActivity extends BaseActivity{
	/**
	 * Stays 0 when no user is logged in.
	 */
	private long currentUserId;
	/**
	 * 0 when the intent lacks the extra; with no session user both ids are then 0 and isSelf comes
	 * out true.
	 */
	long targetUserId;//owner
	boolean isSelf;
	RelationStatus relationStatus;
	PersonHomeViews profileViews;
	private AlbumFragment albumFragment;
	/**
	 * One callback instance, reused for every loadProfile call.
	 */
	private UserDetailCallback loadCallback = new UserDetailCallback(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Non-OK results are ignored whatever the request code.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 4097:
				// The picked image's result is handed to PictureSelector together with this
				// activity.
				PictureSelector.handleImageResult(data, this);
				break;
			case 4101:
				// Reads the same two extras PhotoPreviewActivity puts in its result. Recapture is
				// checked first, so when both are true the camera relaunches and the album is not
				// reloaded.
				Boolean uploadFinished = data.getBooleanExtra("upload_finish", false);
				Boolean recapture = data.getBooleanExtra("recapture", false);
				if(recapture) {
					PictureSelector.launchCamera(this);
				} else if(uploadFinished) {//上传完毕
                    albumFragment.loadPhotos();                    
				}
				break;
			case 1:
                // Only upload_finish is checked here, the extra PhotoGalleryActivity.finish also
                // sets.
                uploadFinished = data.getBooleanExtra("upload_finish", false);
				if(uploadFinished) {//上传完毕
                    albumFragment.loadPhotos();                    
				}					
				break;
			}
		
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_home_page);
        initActionBar();
        if(UserSession.getUser() != null){
        	currentUserId = UserSession.getUser().getId();
        }
        targetUserId = getIntent().getLongExtra("com.netease.lemon.USERID", 0);
		
		albumFragment = new AlbumFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("com.netease.lemon.USERID", targetUserId);
		// The fragment gets the same target user id through its arguments.
		albumFragment.setArguments(bundle);
		// replace, not add: after a recreation the restored album fragment leaves the container.
		getSupportFragmentManager().beginTransaction().replace(R.id.album_layout, albumFragment).commit();
		// Compared after both ids are settled; a logged-out viewer opening id 0 counts as self.
		isSelf = (currentUserId == targetUserId);
		if(isSelf){
			StatisticService.logLowLevel(StatisticEvent.MY_HOMEPAGE_VIEW, "true");
		}else{
			StatisticService.logLowLevel(StatisticEvent.OTHERS_HOMEPAGE_VIEW, "true");
		}
		// The holder is only filled with view references here; the load that fills them starts
		// later in onResume, which runs after onCreate.
		profileViews = new PersonHomeViews(this);
		profileViews.avatar = (ImageView) findViewById(R.id.logo) ;
		profileViews.nickname = (TextView) findViewById(R.id.nickname);
		profileViews.signature = (TextView) findViewById(R.id.signature);
		
		profileViews.followingLayout = (LinearLayout) findViewById(R.id.following_block);
		profileViews.followingCount = (TextView) findViewById(R.id.following);
		profileViews.followerLayout = (LinearLayout) findViewById(R.id.follower_block);
		profileViews.followerCount = (TextView) findViewById(R.id.follower);
		profileViews.likedCount = (TextView) findViewById(R.id.get_like);
		profileViews.locationText = (TextView) findViewById(R.id.city);
		profileViews.universityText = (TextView) findViewById(R.id.university);
		profileViews.collegeText = (TextView) findViewById(R.id.major);
		profileViews.eventLayout = (LinearLayout) findViewById(R.id.create_event_block);
		profileViews.eventCount = (TextView) findViewById(R.id.create_event);
		profileViews.likeLayout = (LinearLayout) findViewById(R.id.interested_event_block);
		profileViews.likeCount = (TextView) findViewById(R.id.interested_event);
		profileViews.ownerActionLayout = (LinearLayout) findViewById(R.id.edit_profile_block);
		profileViews.cover = (ImageView) findViewById(R.id.edit_profile);
		profileViews.visitorActionLayout = (LinearLayout) findViewById(R.id.follow_message_block);
		profileViews.followLayout = (LinearLayout) findViewById(R.id.follow_block);
		profileViews.followedLayout = (LinearLayout) findViewById(R.id.cancel_follow_block);
		profileViews.mutualLayout = (LinearLayout) findViewById(R.id.cancel_multual_follow_block);
		profileViews.messageLayout = (LinearLayout) findViewById(R.id.message_block);
		profileViews.addButton = (Button) findViewById(R.id.follow);
		profileViews.cancelFollowButton = (Button) findViewById(R.id.cancel_follow);
		profileViews.cancelMutualFollowButton = (Button) findViewById(R.id.cancel_multual_follow);
		profileViews.chatButton = (Button) findViewById(R.id.message);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Another user's profile is skipped while offline; one's own page still requests.
		if (!NetworkUtil2.isNetworkConnected() && !isSelf) {
			return;
		}
		loadProfile();
	}

	final void loadProfile(){
		// Asynchronous; results arrive in loadCallback, not here.
		GetUserDetailRequestor.requestUserDetail(targetUserId, loadCallback);
	}
	
}
