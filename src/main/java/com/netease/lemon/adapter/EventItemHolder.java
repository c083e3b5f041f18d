/*
 * Holds the views of one event list item and fills them from an EventVO, wiring every tappable
 * part to one EventClickListener and the body to an EventLongClickListener. The constructor looks
 * up the child views and creates the helpers. bind then stores the event, participants and source
 * tag in package-visible fields that the listeners read at tap time, so taps rely on an earlier
 * bind with a non-null event. Images, the payment tag, counts, dates and the liked-avatar row come
 * from the event's parsed summary.
 */
package com.netease.lemon.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.calendar.CalendarType;
import com.netease.lemon.meta.vo.calendar.EventSummary;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.meta.vo.calendar.UserOutline;
import com.netease.lemon.storage.image.ImageRequestor;
import com.netease.lemon.util.ActivityNavigator;
import com.netease.lemon.util.BitmapUtil;
import com.netease.lemon.util.EventActionHelper;
import com.netease.lemon.util.EventPageType;
import com.netease.lemon.util.EventViewHelper;
import com.netease.lemon.util.GsonUtil;
import com.netease.lemon.util.WhitespaceUtil;
import com.netease.lemon.widget.CircleImageView;
import com.netease.lemon.widget.EventImageView;
import com.netease.lemon.widget.EventLayout;
import com.netease.lemon.widget.EventTag;
import com.netease.lemon.widget.TagStyle;

import org.json.JSONObject;

import java.util.List;

public class EventItemHolder {

	private TextView nameText;
	private TextView titleText;

	private LinearLayout bodyLayout;
	private LinearLayout detailLayout;
	private LinearLayout likedPersonsLayout;

	private CircleImageView headIcon;
	/**
	 * Package-visible so the click listener can read its current drawable to tell liked from
	 * disliked.
	 */
	ImageView likedButton;
	private TextView dateTag;
	private TextView commentCount;
	private TextView createdTimeText;

	private EventLayout noDateLayout;


	ImageButton editButton;
	private LinearLayout bottomBar;
	private LinearLayout titleBar;
	/**
	 * Package-visible: the listeners read its stored URL and resource id, and its drawable for the
	 * share cache.
	 */
	EventImageView imageView;
	private EventTag tagView;

	/**
	 * Helpers are created once per holder from the item view's context and used by both bind and
	 * the listeners.
	 */
	EventActionHelper likeManager;
	EventViewHelper eventFormatter;
	ActivityNavigator navigator;
	
	EventVO event;
	List<UserOutline> participants;
	/**
	 * Source page tag, compared with string resources to choose channel-home and nearby behavior.
	 */
	String sourceTag;
	View itemView;
	/**
	 * Image URL the viewer opens instead of the thumbnail; bind sets it only when the event's
	 * image list is non-empty.
	 */
	String previewImage;

	/**
	 * One listener instance per holder, shared by all tappable views, which it tells apart by view
	 * id.
	 */
	private View.OnClickListener clickListener = new EventClickListener(this);

	private View.OnLongClickListener longClickListener = new EventLongClickListener(this);

	public EventItemHolder(View view) {
		super();
		this.itemView = view;

		eventFormatter = new EventViewHelper(view.getContext());
		navigator = new ActivityNavigator(view.getContext());
		likeManager = new EventActionHelper();

		noDateLayout = (EventLayout)view.findViewById(R.id.event_no_date);
		bottomBar = (LinearLayout) view.findViewById(R.id.event_item_bottom_bar);
		headIcon = (CircleImageView) view.findViewById(R.id.event_item_head_icon);
		nameText = (TextView) view.findViewById(R.id.event_item_name);
		titleText = (TextView) view.findViewById(R.id.event_item_title);
		imageView = (EventImageView) view.findViewById(R.id.event_item_image);
		detailLayout = (LinearLayout) view.findViewById(R.id.event_item_detail);
		likedPersonsLayout = (LinearLayout) view.findViewById(R.id.event_item_liked_persons);
		likedButton = (ImageView)view.findViewById(R.id.btn_liked);
		commentCount =  (TextView) view.findViewById(R.id.comment_count);
		editButton = (ImageButton) view.findViewById(R.id.activity_edit);

		titleBar = (LinearLayout) view.findViewById(R.id.event_title_bar);
		bodyLayout = (LinearLayout) view.findViewById(R.id.event_body);
		dateTag = (TextView) view.findViewById(R.id.date_tag);
		createdTimeText = (TextView) view.findViewById(R.id.event_created_time);
		tagView = (EventTag) view.findViewById(R.id.event_tag);
	}

	/**
	 * Nothing is updated when event is null. When GsonUtil returns null for the summary string,
	 * only event, participants and sourceTag change, and the views keep what the previous bind
	 * set.
	 */
	public void bind(EventVO event, boolean showDate, String sourceTag, long commentSize, int likeSize, List<UserOutline> participants, boolean liked) {
		if (event != null) {
			this.event = event;
			this.participants = participants;
			this.sourceTag = sourceTag;

			String subject = WhitespaceUtil.stripAllWhitespace(event.getSubject());

			String creatorAvatar = eventFormatter.getCreatorAvatar(event);
			String creatorName = eventFormatter.getDisplayName(event);

			//赞按钮
			if(liked){
				likedButton.setImageResource(R.drawable.ic_btn_liked);
			}else{
				likedButton.setImageResource(R.drawable.ic_btn_disliked);
			}
			
			CalendarType type =event.getType();
			JSONObject articles=event.getSummary();

			// The summary is read twice: as a JSONObject for image parsing and through Gson as an
			// EventSummary for type, default-image flag and payment.
			EventSummary itemSummary=GsonUtil.fromJson(event.getSummaryStr(), EventSummary.class);
			if(itemSummary !=null){
				// 预览图
				int placeholderId = 0;
				String thumbnail = null;
				List<String> images =eventFormatter.parseImages(articles);
				// SchoolTable, Horoscope, Homework and Recruitment events get neither thumbnail
				// nor placeholder, so the image view ends up hidden for them.
				switch (type) {
				case SchoolTable:
				case Horoscope:
				case Homework:
				case Recruitment:
					break;
				default:
					// The first image becomes the thumbnail. previewImage becomes the second image
					// when there are at least two, otherwise the first; for images [a, b, c], the
					// thumbnail is a and previewImage is b.
					if (images.size() > 0) {
						// 预览图
						thumbnail = images.get(0);
						this.previewImage = thumbnail;
						if (images.size() > 1) {
							previewImage = images.get(1);
						}
					}
					// 没有预览图时按活动类型使用默认图
					if (thumbnail == null && itemSummary.getType() != null && itemSummary.isDefImage()) {
						if (itemSummary.getType().equals("dinner")) {
							placeholderId = R.drawable.bg_default_dinner;
						} else if (itemSummary.getType().equals("movie")) {
							placeholderId = R.drawable.bg_default_movie;
						} else if (itemSummary.getType().equals("boardgame")) {
							placeholderId = R.drawable.bg_default_boardgame;
						} else if (itemSummary.getType().equals("hangout")) {
							placeholderId = R.drawable.bg_default_hangout;
						}
					}
					break;
				}
				
				if (thumbnail != null) {

					int width;
					int height;
					// CUSTOM events use the default_event_image dimensions and other types the
					// custom_event_image ones; the thumbnail URL is built for that size.
					if (event.getType() == CalendarType.CUSTOM) {
						width = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.default_event_image_width);
						height = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.default_event_image_height);
					} else {
						width = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.custom_event_image_width);
						height = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.custom_event_image_height);
					}
					ImageRequestor.load(BitmapUtil.buildThumbnailUrl(thumbnail, width, height), imageView);

					imageView.setVisibility(View.VISIBLE);
				} else if (placeholderId != 0) {
					imageView.setImageUrl("");
					imageView.setImageResId(placeholderId);
					imageView.setImageResource(placeholderId);
					imageView.setVisibility(View.VISIBLE);
				} else {
					imageView.setImageUrl("");
					imageView.setVisibility(View.GONE);
				}

				// Payment "aa" gets the aa tag style and any other non-null value gets mytreat; a
				// null payment hides the tag.
				if (itemSummary.getPayment() != null) {
					if (itemSummary.getPayment().equals("aa")) {
						tagView.setTagStyle(TagStyle.aa);
					} else {
						tagView.setTagStyle(TagStyle.mytreat);
					}
					tagView.setVisibility(View.VISIBLE);
					// Without a thumbnail the tag sits below the detail view; with one it aligns
					// with the image's bottom edge. In both cases it sits to the image's right.
					if (thumbnail == null) {
						RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						lp.addRule(RelativeLayout.BELOW, R.id.detail);
						lp.addRule(RelativeLayout.RIGHT_OF, R.id.event_item_image);
						tagView.setLayoutParams(lp);
						tagView.requestLayout();
					} else {
						RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.event_item_image);
						lp.addRule(RelativeLayout.RIGHT_OF, R.id.event_item_image);
						tagView.setLayoutParams(lp);
						tagView.requestLayout();
					}
				} else {
					tagView.setVisibility(View.GONE);
				}



				// header
				ImageRequestor.load(creatorAvatar, headIcon);
				nameText.setText(creatorName);

				titleText.setText(subject);

				// 事件详情
				detailLayout.removeAllViews();
				eventFormatter.fillSummaryDetails(event, itemSummary, detailLayout, EventPageType.EVENT_LIST, null);
				// 评论数
				commentCount.setText(formatCount(commentSize));

				// listeners
				titleBar.setOnClickListener(clickListener);
				bodyLayout.setOnClickListener(clickListener);
				bodyLayout.setOnLongClickListener(longClickListener);
				editButton.setOnClickListener(clickListener);
				imageView.setOnClickListener(clickListener);
				commentCount.setOnClickListener(clickListener);
				likedButton.setOnClickListener(clickListener);
				bottomBar.setOnClickListener(clickListener);
				noDateLayout.setOnClickListener(clickListener);
				
				// The created-time text shows only when the source tag matches the nearby-page
				// string.
				if(!TextUtils.isEmpty(sourceTag)&&sourceTag.equals(itemView.getContext().getResources().getString(R.string.fragment_in_nearby))){
					createdTimeText.setVisibility(View.VISIBLE);
					createdTimeText.setText(eventFormatter.formatCreatedTime(event.getCreateTime()));
					
				}else{
					//只在附近页面显示“多久前”
					createdTimeText.setVisibility(View.GONE);
				}

				if (showDate) {
					dateTag.setText(eventFormatter.getDayTitle(event));
					dateTag.setVisibility(View.VISIBLE);
				} else {
					dateTag.setVisibility(View.GONE);
				}
				// A getGetDate of 0 hides the date tag even when showDate asked for it.
				if (event.getGetDate() == 0) {
					dateTag.setVisibility(View.GONE);
				}
				
				// Festival events hide the no-date layout; every other type shows it.
				if (event.getType() == CalendarType.Festival) {
					noDateLayout.setVisibility(View.GONE);
				} else {
					noDateLayout.setVisibility(View.VISIBLE);
				}

				eventFormatter.updateLikeButton(likedButton, event.getCreatorId());
				eventFormatter.layoutEventImage(editButton, imageView, event.getCreatorId());
				eventFormatter.bindAvatarRow(likeSize, event.getId(), event.getCalendarId(), likedPersonsLayout, participants);
			}
		}
	}

	/**
	 * Counts above 9999 are shown in whole ten-thousands with a W suffix, truncated: 9999 gives
	 * "9999", 10000 and 12345 give "1W", and 25000 gives "2W".
	 */
	private String formatCount(long count) {
		if (count > 9999) {
			return String.valueOf(count / 10000) + "W";
		}
		return String.valueOf(count);
	}
}
