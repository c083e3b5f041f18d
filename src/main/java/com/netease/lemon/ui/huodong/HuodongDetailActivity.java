/*
 * Detail screen for one activity. It is launched with an activity id and optionally a comment id,
 * builds the action bar, header, comment list and bottom bars, and then loads the activity
 * asynchronously. HuodongDetailCallback fills the activity field on success, and the join, share
 * and result handlers then update it and call refreshButtons and header.refresh. Long-pressing a
 * comment opens a context menu whose delete, copy and report entries act on the comment under the
 * press.
 */
package com.netease.lemon.ui.huodong;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.ActivityVO;
import com.netease.lemon.meta.vo.CommentVO;
import com.netease.lemon.meta.vo.ReportTargetType;
import com.netease.lemon.network.events.ActivityRequestor;
import com.netease.lemon.storage.cache2.LoginCache;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.ui.common.EventDisplayHelper;
import com.netease.lemon.ui.common.ReportDialogs;
import com.netease.lemon.ui.common.SimpleActionBar;
import com.netease.lemon.ui.eventdetail.CommentState;
import com.netease.lemon.ui.eventdetail.EmojiBarView;
import com.netease.lemon.ui.eventdetail.InputBarView;
import com.netease.lemon.ui.eventdetail.SubCommentActivity;
import com.netease.lemon.util.LogUtil;
import com.netease.lemon.util.NetworkUtils;
import com.netease.lemon.util.ToastUtil2;

public class HuodongDetailActivity extends BaseActivity {

	public static void start(final Context context, final long activityId) {
		Intent intent = new Intent(context, HuodongDetailActivity.class);
		intent.putExtra("activityId", activityId);
		context.startActivity(intent);
	}

	/**
	 * Same as start but also passes a commentId, which onCreate hands to the comment list only
	 * when it is non-zero.
	 */
	public static void startWithComment(final Context context, final long activityId, final long commentId) {
		Intent intent = new Intent(context, HuodongDetailActivity.class);
		intent.putExtra("activityId", activityId);
		intent.putExtra("commentId", commentId);
		context.startActivity(intent);
	}

	SimpleActionBar actionBar;
	HuodongDetailHeader header;
	HuodongCommentList commentList;
	private TextView joinButton;
	private TextView finishedButton;
	InputBarView inputBar;
	EmojiBarView emojiBar;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_huodong);

		// Missing extras read as 0. An activityId of 0 or below closes the screen at once, and a
		// commentId of 0 means there is no comment to focus.
		final long activityId = getIntent().getLongExtra("activityId", 0L);
		final long commentId = getIntent().getLongExtra("commentId", 0L);

		if (activityId <= 0) {
			finish();
		} else {
			// Created before the action-bar listener is registered, because that listener's
			// onCancelled calls optionMenu.showMoreMenu.
			optionMenu = new EventDisplayHelper(this);

			actionBar = (SimpleActionBar) findViewById(R.id.huodongDetail_actionBar);
			actionBar.showOptionButton();
			actionBar.setListener(new HuodongDetailActionBarListener(this));

			header = new HuodongDetailHeader(this);

			commentList = (HuodongCommentList) findViewById(R.id.huodongDetail_commentList);
			commentList.listView.addHeaderView(header);
			if (commentId != 0) {
				commentList.setCommentId(commentId);
			}

			joinButton = (TextView) findViewById(R.id.huodongDetail_joinIn);
			joinButton.setOnClickListener(new HuodongJoinClickListener(this));
			finishedButton = (TextView) findViewById(R.id.huodongDetail_finished);

			inputBar = (InputBarView) findViewById(R.id.huodongDetail_inputBar);
			emojiBar = (EmojiBarView) findViewById(R.id.huodongDetail_emojiBar);

			// The load is asynchronous. Until HuodongDetailCallback.onSuccess stores the result,
			// the activity field stays null, and refreshButtons and the join click listener both
			// check for that.
			ActivityRequestor.loadActivity(activityId, new HuodongDetailCallback(this));
		}
	}

	/**
	 * Shared between the two context-menu methods. It is set when the menu is built for a
	 * long-pressed comment and read when an item is chosen, so the delete guard reflects the
	 * comment the menu was opened on.
	 */
	private boolean isOwnComment;
	ActivityVO activity;
	EventDisplayHelper optionMenu;

	@Override
	public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {
		if (menuInfo != null) {
			try {
				final AdapterView.AdapterContextMenuInfo adapterContextMenuInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
				final int position = adapterContextMenuInfo.position;

				// Subtracts 2 from the list position to get the adapter index, the same offset
				// onContextItemSelected uses. A failed cast or lookup lands in the catch below,
				// which only logs.
				final CommentVO selectedComment = (CommentVO) commentList.adapter.getItem(position - 2);
				isOwnComment = selectedComment.getUserId() == LoginCache.getUser().getId();

				final MenuInflater menuInflater = getMenuInflater();
				menuInflater.inflate(R.menu.activity_long_click_menu, menu);

				// Menu item 0 is shown only on the user's own comments and item 2 only on other
				// users' comments. Item 1 keeps its inflated visibility.
				if (isOwnComment) {
					menu.getItem(0).setVisible(true);
					menu.getItem(2).setVisible(false);
				} else {
					menu.getItem(0).setVisible(false);
					menu.getItem(2).setVisible(true);
				}

			} catch (final Exception e) {
				LogUtil.debug("HuodongDetailActivity","fail to onCreateContextMenu",e);
			}
		}

	}

	@Override
	public boolean onContextItemSelected(final MenuItem item) {
		try {
			final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
			if (info == null) {
				// If it's null it's not something we can handle meaningfully.
				return false;
			}

			final CommentVO selectedComment = (CommentVO) commentList.adapter.getItem(info.position - 2);

			// Delete also requires isOwnComment, so choosing it on another user's comment does
			// nothing.
			if (isOwnComment && item.getItemId() == R.id.menu_delete ) {

				commentList.adapter.deleteComment(selectedComment.getId());

			} else if (item.getItemId() == R.id.menu_copy) {
				final ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				final ClipData clip = ClipData.newPlainText("content", selectedComment.getContent());
				clipboard.setPrimaryClip(clip);
			} else if (item.getItemId() == R.id.menu_report) {
				// Reporting needs the network; when offline, only a long toast appears. The report
				// carries the comment id, the activity id and the response target type.
				if (!NetworkUtils.isNetworkAvailable()) {
					ToastUtil2.showLongToastResource(R.string.network_not_accessable);
				} else {
					ReportDialogs.showReportTypeDialog(this,selectedComment.getId(),activity.getId(),ReportTargetType.response).show();
				}
			}
		} catch (final Exception e) {
			LogUtil.debug("HuodongDetailActivity", "fail to onContextItemSelected", e);
		}
		// Returns true on every path past the null check, including a logged exception. Only a
		// null menu info returns false.
		return true;
	}

	/**
	 * Makes exactly one of the four bottom views visible and hides the rest; emojiBar is never the
	 * chosen one here. Example: not followed with an end time earlier than now gives the finished
	 * button, while followed always gives the input bar whatever the end time. Does nothing before
	 * the activity has loaded.
	 */
	final void refreshButtons() {
		if (activity != null) {
			final boolean isJoined = activity.isFollowed();
			final boolean hasEnd = System.currentTimeMillis() > activity.getEndTime();

			final View[] buttonViews = new View[]{ joinButton, finishedButton, inputBar, emojiBar };
			View shownView;
			if (isJoined) {
				shownView = inputBar;
			} else if (!hasEnd) {
				shownView = joinButton;
			} else {
				shownView = finishedButton;
			}
			for (final View button : buttonViews) {
				if (button == shownView) {
					button.setVisibility(View.VISIBLE);
				} else {
					button.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled. The activity must already be loaded, because its followed
		// flag is read below.
		if (resultCode == RESULT_OK) {
			CommentState commentState = SubCommentActivity.getCommentState(data);
			// The followed flag is set to the returned isDeleted value only when the two differ,
			// and only then are the buttons and header redrawn.
			if (commentState.isDeleted != activity.isFollowed()) {
				activity.setFollowed(commentState.isDeleted);
				refreshButtons();
				header.refresh();
			}

			// A top comment is removed from the adapter by id; otherwise only its reply count is
			// updated.
			if (commentState.isTop) {
				commentList.adapter.removeComment(commentState.commentId);
			} else {
				commentList.updateReplyCount(commentState.commentId, commentState.replyCount);
			}
		}
	}
}
