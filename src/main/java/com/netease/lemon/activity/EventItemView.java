/*
 * Builds and holds the header view of the event detail screen: the event item with its title,
 * image, details, comment count and liked persons. The constructor reads the image sizes, inflates
 * the item and the activity's footer, and wires the comment count and liked icon to the activity's
 * detailHelper. It then starts the event detail request and the liked friends request, whose
 * callbacks receive this object. Changes to the comment count go through detailHelper, and the
 * count is read back from the Integer tag of commentCountText.
 */
package com.netease.lemon.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.storage.event.request.EventDetailRequestor;
import com.netease.lemon.storage.event.request.EventLikedListRequestor;
import com.netease.lemon.util.EventViewHelper;
import com.netease.lemon.widget.CircleImageView;
import com.netease.lemon.widget.EventImageView;
import com.netease.lemon.widget.EventTag;
import com.netease.lemon.widget.LemonAlertDialog;

class EventItemView {
	final EventDetailActivity activity;

	private final String logTag = "EventView";
	View itemView;
	/**
	 * Created on the first loadLikedPersons call and reused on later calls.
	 */
	private LikedFriendsCallback personsCallback;

	CircleImageView headIcon;
	TextView nameText;
	LinearLayout titleBar;
	EventTag eventTag;
	TextView titleText;
	EventImageView eventImage;
	LinearLayout detailLayout;
	TextView commentCountText;

	EventViewHelper imageLoader;

	ImageButton likeButton;

	LemonAlertDialog eventViewHelper;

	ImageView likedIcon;
	LinearLayout likedPersonsLayout;

	AlertDialog dialog;

	/**
	 * Pixel sizes read from dimension resources: one pair for default event images and one for
	 * custom event images.
	 */
	final int imageWidth;
	final int imageHeight;
	final int customImageWidth;
	final int customImageHeight;

	public EventItemView(EventDetailActivity activity) {
		this.activity = activity;
		eventViewHelper = new LemonAlertDialog(activity);

		imageWidth = activity.getResources().getDimensionPixelSize(
				R.dimen.default_event_image_width);
		imageHeight = activity.getResources().getDimensionPixelSize(
				R.dimen.default_event_image_height);
		customImageWidth = activity.getResources().getDimensionPixelSize(
				R.dimen.custom_event_image_width);
		customImageHeight = activity.getResources().getDimensionPixelSize(
				R.dimen.custom_event_image_height);

		itemView = activity.getLayoutInflater().inflate(R.layout.event_item_alone, null);
		// The footer is inflated here but stored on the activity, which adds and removes it.
		activity.footerView = (LinearLayout) activity.getLayoutInflater().inflate(
				R.layout.event_detail_footer, null);
		imageLoader = new EventViewHelper(activity);

		headIcon = (CircleImageView) itemView.findViewById(R.id.event_item_head_icon);
		nameText = (TextView) itemView.findViewById(R.id.event_item_name);
		titleBar = (LinearLayout) itemView.findViewById(R.id.event_title_bar);
		eventTag = (EventTag) itemView.findViewById(R.id.event_tag);
		titleText = (TextView) itemView.findViewById(R.id.event_item_title);
		eventImage = (EventImageView) itemView.findViewById(R.id.event_item_image);
		detailLayout = (LinearLayout) itemView.findViewById(R.id.event_item_detail);

		commentCountText = (TextView) itemView.findViewById(R.id.comment_count);
		commentCountText.setOnClickListener(activity.detailHelper.createCommentClickListener());

		likedIcon = (ImageView) itemView.findViewById(R.id.btn_liked);
		activity.detailHelper.registerLikeView(likedIcon);

		likedPersonsLayout = (LinearLayout) itemView
				.findViewById(R.id.event_item_liked_persons);

		// The detail request passes this object to EventDetailCallback, and it is sent only after
		// every view field above has been looked up.
		EventDetailRequestor.requestEvent(activity.eventId, activity.eventCalendarId,
				new EventDetailCallback(this));

		loadLikedPersons();
	}

	/**
	 * These field initializers run before the constructor body even though they appear after it,
	 * so the flags are set before the requests start.
	 */
	int maxDisplayCount = 6;

	boolean visible = false;
	boolean isExpanded = false;
	boolean isCreator = false;
	boolean isLoading = false;
	String likeText = "";
	String commentText = "";

	public View getView() {
		return itemView;
	}

	public int getHeight() {
		return itemView.getHeight();
	}

	public void updateCommentCount() {
		activity.detailHelper.increaseCommentCount(commentCountText);
	}

	public void updateCommentVisibility() {
		activity.detailHelper.decreaseCommentCount(commentCountText);
		// Precondition: the tag holds an Integer count, because the cast unboxes it. When the
		// count reaches 0, the activity adds its footer.
		if ((Integer) commentCountText.getTag() == 0)
			activity.addFooter();
	}

	public void loadLikedPersons() {
		if (personsCallback == null) {
			personsCallback = new LikedFriendsCallback(this);
		}
		// Single-element id arrays ask for the liked friends of just this event and its calendar
		// id.
		EventLikedListRequestor.requestLikedFriends(new Long[] { activity.eventId },
				new Long[] { activity.eventCalendarId }, 0, 7, personsCallback);
	}

	public void updateLikeCount(int topicCount) {
		// Writes topicCount into the comment count text through detailHelper.setCommentCount.
		activity.detailHelper.setCommentCount(topicCount, commentCountText);
	}
}
