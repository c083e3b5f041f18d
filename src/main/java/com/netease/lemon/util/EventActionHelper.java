package com.netease.lemon.util;

import android.content.Context;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.db.dao.CalendarEventDao;
import com.netease.lemon.db.dao.EventDao;
import com.netease.lemon.db.dao.KeyedLikedEventDao;
import com.netease.lemon.db.dao.LikedEventDao;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.meta.vo.calendar.UserOutline;
import com.netease.lemon.storage.event.request.DislikeEventRequestor;
import com.netease.lemon.storage.event.request.EventLikeRequestor;
import com.netease.lemon.storage.event.request.EventLikedFriendsRequestor;
import com.netease.lemon.storage.subscription.ChannelLookupRequestor;
import com.netease.lemon.storage.subscription.FollowChannelRequestor;
import com.netease.lemon.storage.subscription.UnfollowChannelRequestor;

import org.json.JSONObject;

import java.util.List;

/**
 * Sends the like, dislike, follow and unfollow requests of the list and channel screens. The
 * callbacks it builds write the results into the local event stores and the count views.
 */
public class EventActionHelper {

    private final Context context;

    public EventActionHelper() {
        this(LemonApplication.getLemonApp());
    }

    public EventActionHelper(Context context) {
        this.context = context;
    }

    /**
     * Follows the channel with the given filter. When countView is not null, it shows the
     * channel's follower count once the follow succeeds.
     */
    public void followChannel(long channelId, long calendarId, TextView countView, JSONObject filter) {
        FollowChannelRequestor.follow(channelId, filter,
                new FollowChannelCallback(this, countView, channelId, calendarId));
    }

    public void unfollowChannel(long channelId, long calendarId, TextView countView) {
        UnfollowChannelRequestor.unfollow(channelId,
                new UnfollowChannelCallback(this, countView, channelId, calendarId));
    }

    /**
     * Looks the channel up again and writes its follower count into view. A null view skips the
     * lookup.
     */
    void loadCountsInto(TextView view, long channelId, long calendarId) {
        if (view != null) {
            ChannelLookupRequestor.lookup(calendarId, channelId, new FollowCountCallback(this, view));
        }
    }

    /**
     * Likes the event. participants is the avatar list the row shows now; on success the row is
     * rebuilt from the stored list.
     */
    public void likeEvent(EventVO event, List<UserOutline> participants, String tag) {
        EventLikeRequestor.request(event.getId(), event.getCalendarId(),
                new LikeEventCallback(this, event, tag, participants));
    }

    public void dislikeEvent(EventVO event, List<UserOutline> participants, String tag) {
        DislikeEventRequestor.requestDislike(event.getId(), event.getCalendarId(),
                new DislikeEventCallback(this, event, tag, participants));
    }

    /**
     * Writes the like flag into the store that backs the list named by tag, the same stores
     * LikedPersonsCallback writes the user list into.
     */
    void updateLikeStatus(EventVO event, boolean liked, String tag) {
        if (tag == null) {
            return;
        }
        if (tag.equals(context.getResources().getString(R.string.fragment_in_home))) {
            EventDao.getInstance().updateLikedFlag(event, liked);
        } else if (tag.equals(context.getResources().getString(R.string.fragment_in_nearby))) {
            LikedEventDao.getInstance().setLiked(event, liked);
        } else if (tag.equals(context.getResources().getString(R.string.fragment_in_channel_home))) {
            CalendarEventDao.getInstance().updateLikedFlag(event, liked);
        } else if (tag.contains("感兴趣的事件")) {
            KeyedLikedEventDao.getInstance().setLiked(event, liked, "LIKED_EVENT");
        } else if (tag.equals("发起的事件")) {
            KeyedLikedEventDao.getInstance().setLiked(event, liked, "CREATED_EVENT");
        }
    }

    /**
     * Fetches the first page of users who liked the event; LikedPersonsCallback stores it for the
     * list named by tag.
     */
    void refreshEventLists(EventVO event, List items, String tag) {
        EventLikedFriendsRequestor.request(event.getId(), event.getCalendarId(), null, null, 0, 20,
                new LikedPersonsCallback(this, tag, context, event));
    }
}
