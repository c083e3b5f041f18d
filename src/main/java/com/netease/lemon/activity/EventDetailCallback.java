/*
 * Fills the event detail item once the event loads and reacts to load errors. onSuccess works out
 * whether the user is the creator and whether the event is already liked, sets input state and the
 * like button listener, then parses the JSON summary to pick the payment tag, the header image,
 * the detail link and the comment presenter. onError maps blocked or missing events to messages
 * and closes the activity where the event cannot be shown.
 */
package com.netease.lemon.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.exception.ApiException;
import com.netease.lemon.meta.vo.ErrorCode;
import com.netease.lemon.meta.vo.calendar.CalendarType;
import com.netease.lemon.meta.vo.calendar.EventSummary;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.storage.image.ImageRequestor;
import com.netease.lemon.util.BitmapUtil;
import com.netease.lemon.util.EventPageType;
import com.netease.lemon.util.GsonUtil;
import com.netease.lemon.util.ImageSize;
import com.netease.lemon.util.ToastUtil;
import com.netease.lemon.util.UserPortraitUtil;
import com.netease.lemon.util.WhitespaceUtil;
import com.netease.lemon.widget.EventImageView;
import com.netease.lemon.widget.InputPanelPresenter;
import com.netease.lemon.widget.TagStyle;

import java.util.List;

class EventDetailCallback extends BaseCallback<EventVO> {

    final EventItemView host;

    EventDetailCallback(EventItemView host) {
        this.host = host;
    }

    @Override
    public void onSuccess(EventVO event) {
        host.itemView.setVisibility(View.VISIBLE);
        String headIconUrl;
        boolean isCustomEvent = event.getType() == CalendarType.CUSTOM;
        // Being the creator drives three things below: the header flag, whether the liked icon is
        // shown, and which listener the action bar like button gets.
        boolean isCreator = UserSession.getUser().getId() == event.getCreatorId();
        host.activity.header.isCreator = isCreator;

        host.activity.detailLoader.bindEvent(event);

        if (!isCreator) {
            host.likedIcon.setVisibility(View.VISIBLE);

            // A positive liked id means the user already likes the event; the "like" or "dislike"
            // tag set here is what LikeToggleListener reads to pick the next request.
            if (event.getLikedId() > 0l) {
                host.likedIcon.setBackgroundResource(R.drawable.ic_btn_liked);
                host.likedIcon.setTag("like");
                host.activity.enableInput();
                host.isExpanded = true;
            } else {
                host.likedIcon.setBackgroundResource(R.drawable.ic_btn_disliked);
                host.likedIcon.setTag("dislike");
                host.activity.disableInput();
                host.isExpanded = false;
            }
        } else {
            host.activity.enableInput();
            host.isExpanded = true;
        }

        // Custom events show the creator's portrait and nickname, other events the channel logo
        // and name.
        if (isCustomEvent) {
            headIconUrl = UserPortraitUtil.buildPortraitUrl(ImageSize.L,
                    event.getCreator());
            host.nameText.setText(event.getNickName());
        } else {
            headIconUrl = event.getLogo();
            host.nameText.setText(event.getChannelName());
        }

        ImageRequestor
                .load(headIconUrl, host.headIcon);
        long channelId;
        // The id handed to the title bar listener is the creator id for custom events and the
        // channel id otherwise.
        if (isCustomEvent) {
            channelId = event.getCreatorId();
        } else {
            channelId = event.getChannelId().longValue();
        }

        // Events of the WorldCup and Horoscope types get no title bar listener.
        if (event.getType() != CalendarType.WorldCup
                && event.getType() != CalendarType.Horoscope) {
            host.titleBar.setOnClickListener(new EventItemDeleteListener(host, channelId,
                    isCustomEvent));
        }

        host.likeButton = (ImageButton) host.activity.findViewById(R.id.action_bar_person_filter);
        host.likeButton.setVisibility(View.VISIBLE);
        if (isCreator) {
            host.likeButton.setOnClickListener(new EventItemUnlikeListener(host));
        } else {
            host.likeButton.setOnClickListener(new EventItemLikeListener(host));
        }

        String trimSubject = WhitespaceUtil.stripAllWhitespace(event.getSubject());
        host.titleText.setText(trimSubject);
        // The same whitespace-stripped subject is shown as the title and stored in commentText.
        host.commentText = trimSubject;

        EventSummary eventSummary = GsonUtil
                .fromJson(event.getSummaryStr(), EventSummary.class);
        // If fromJson returns null, none of the tag, image, detail or comment presenter setup
        // below runs, so no new commentManager is created.
        if (eventSummary != null) {
            if (eventSummary.getPayment() != null) {
                // Any payment value other than "aa" gets the mytreat style; a missing payment
                // hides the tag.
                if (eventSummary.getPayment().equals("aa")) {
                    host.eventTag.setTagStyle(TagStyle.aa);
                } else {
                    host.eventTag.setTagStyle(TagStyle.mytreat);
                }
                host.eventTag.setVisibility(View.VISIBLE);
            } else {
                host.eventTag.setVisibility(View.GONE);
            }
            // Non-custom events show their image in the channel image view instead of the default
            // one.
            if (!isCustomEvent) {
                host.eventImage = (EventImageView) host.itemView
                        .findViewById(R.id.event_item_image_channel);
            }
            List<String> imgs = eventSummary.getImgs();
            String imgUrl = null;
            String imgUrl2 = null;
            // The first URL is displayed and the second goes to the reply listener, falling back
            // to the first: ["a","b"] shows a and passes b, while ["a"] passes a for both.
            if (imgs != null && imgs.size() > 0) {
                host.eventImage.setVisibility(View.VISIBLE);

                imgUrl = imgs.get(0);
                if (imgs.size() > 1) {
                    imgUrl2 = imgs.get(1);
                } else {
                    imgUrl2 = imgUrl;
                }
            }

            int imageResource;
            // A bundled default picture is used only when no image URL exists, the summary type is
            // set and isDefImage is true; unmatched types give 0, meaning no default.
            if (imgUrl == null && eventSummary.getType() != null && eventSummary.isDefImage()) {
                if (eventSummary.getType().equals("dinner")) {
                    imageResource = R.drawable.bg_default_dinner;
                } else if (eventSummary.getType().equals("movie")) {
                    imageResource = R.drawable.bg_default_movie;
                } else if (eventSummary.getType().equals("boardgame")) {
                    imageResource = R.drawable.bg_default_boardgame;
                } else if (eventSummary.getType().equals("hangout")) {
                    imageResource = R.drawable.bg_default_hangout;
                } else
                    imageResource = 0;
            } else {
                imageResource = 0;
            }

            // Three outcomes: a remote thumbnail whose URL is also stored in likeText, a bundled
            // default picture, or a hidden image view.
            if (imgUrl != null) {
                // Custom events size the thumbnail with imageWidth and imageHeight, others with
                // customImageWidth and customImageHeight.
                if (isCustomEvent) {
                    ImageRequestor
                            .load(BitmapUtil.buildThumbnailUrl(imgUrl, host.imageWidth,
                                    host.imageHeight),
                                    host.eventImage);
                } else {
                    ImageRequestor.load(BitmapUtil.buildThumbnailUrl(imgUrl, host.customImageWidth,
                            host.customImageHeight), host.eventImage);
                }
                host.eventImage.setVisibility(View.VISIBLE);
                host.likeText = imgUrl;
            } else if (imageResource != 0) {
                host.eventImage.setImageUrl("");
                host.eventImage.setImageResource(imageResource);
                host.eventImage.setVisibility(View.VISIBLE);
            } else {
                host.eventImage.setImageUrl("");
                host.eventImage.setVisibility(View.GONE);
            }

            // The listener is attached even when the image is hidden, and gets the second URL or
            // the default resource.
            host.eventImage.setOnClickListener(new EventItemReplyListener(host, imgUrl2,
                    imageResource));

            host.imageLoader.fillSummaryDetails(event, eventSummary, host.detailLayout,  EventPageType.EVENT_DETAIL,
            		null);

            String description = event.getDescription();
            // Since && binds tighter than ||, the detail link shows when the type is set and is
            // not hangout, custom or boardgame, or when the description is non-empty; a hangout
            // with no description keeps it hidden.
            if (eventSummary.getType() != null
                    && !eventSummary.getType().equals("hangout")
                    && !eventSummary.getType().equals("custom")
                    && !eventSummary.getType().equals("boardgame")
                    || description != null && description.length() > 0) {
                TextView detailView = (TextView) host.itemView
                        .findViewById(R.id.detail);
                detailView.setVisibility(View.VISIBLE);
                detailView.setOnClickListener(new EventItemAvatarListener(host));
            }
            
            // A new comment presenter is created on each successful load and wired to the emoji
            // and input bars by InputPanelPresenter.
            host.activity.commentManager = new EventCommentPresenter(host.activity);
            new InputPanelPresenter<>(host.activity.commentManager,
                    host.activity.emojiBar, host.activity.inputBar);
        }
    }

    @Override
    public void onError(Exception exception) {
        // Base error handling runs first; only ApiException errors get the specific messages
        // below.
        super.onError(exception);
        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            String errorCode = apiException.getErrorCode();
            String errorScope = apiException.getErrorScope();
            // A block on the event itself closes the screen, while a block of another scope only
            // shows the generic failure message.
            if (errorCode.equals(ErrorCode.BLOCKED.toString())) {
                if (errorScope.equals("event")) {
                    ToastUtil.showToastResource(R.string.msg_prohibited_get_event_fail);
                    host.activity.finish();
                } else {
                    ToastUtil.showToastResource(R.string.msg_get_event_fail);
                }
            } else if (errorCode.equals(ErrorCode.EVENT_NOT_EXIST.toString())) {
                // A missing event also closes the screen; any other code just shows the generic
                // message.
                ToastUtil.showToastResource(R.string.msg_event_not_exist);
                host.activity.finish();
            } else {
                ToastUtil.showToastResource(R.string.msg_get_event_fail);
            }
        }

    }
}
