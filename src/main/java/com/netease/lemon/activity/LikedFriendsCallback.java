/*
 * Fills the liked friends strip on the event item once the liked friends map arrives. It picks
 * this event's entry, hands it to the detail loader and the like count, then rebuilds the portrait
 * row, adding a count badge when there are more people than columns, and finally passes the whole
 * map to LikeDispatcher. Portraits open the person's home page and the badge opens the full list.
 */
package com.netease.lemon.activity;

import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.db.dao.LikeDispatcher;
import com.netease.lemon.meta.vo.calendar.LikedFriends;
import com.netease.lemon.meta.vo.calendar.UserOutline;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.storage.image.ImageRequestor;
import com.netease.lemon.util.DisplayUtil;
import com.netease.lemon.util.ImageSize;
import com.netease.lemon.util.UserPortraitUtil;
import com.netease.lemon.widget.CircleImageView;

import java.util.List;
import java.util.Map;

class LikedFriendsCallback extends BaseCallback<Map<Long, LikedFriends>> {
    final EventItemView host;

    LikedFriendsCallback(EventItemView host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Map<Long, LikedFriends> result) {
        Log.d("EventView", "likedListener success");
        // With a null map nothing on screen changes and the dispatcher is not notified.
        if (result == null) {
            Log.w("EventView", "EventLikedList is null");
            return;
        }
        host.activity.likedFriends = result.get(host.activity.eventId);
        host.activity.detailLoader.bindLikedFriends(host.activity.likedFriends);
        int commentCount = host.activity.likedFriends.getCommentCount();
        host.updateLikeCount(commentCount);
        // With no comments, pendingLike is set, and if a follow is pending the activity's
        // addFooter runs later through the handler instead of inside this callback.
        if (commentCount == 0) {
            if (!host.activity.pendingLike) {
                host.activity.pendingLike = true;
            }
            if (host.activity.pendingFollow) {
                host.activity.handler.post(new RefreshRunnable(this));
            }
        }

        List<UserOutline> usersList = host.activity.likedFriends.getUsers();
        // Old views are removed first so a repeated callback does not stack a second row.
        host.likedPersonsLayout.removeAllViews();
        int totalNum = host.activity.likedFriends.getTotal();
        host.maxDisplayCount = DisplayUtil.getColumnCount();
        Log.d("EventView", "Friends total: " + totalNum + " maxPortraitsNumber: "
                + host.maxDisplayCount);

        // A zero total returns before the dispatcher is notified.
        if(totalNum == 0) {
        	return;
        }
        // Past the column limit, one slot goes to the count badge: with 6 columns and 12 people,
        // users 4 down to 0 are added and the badge shows 12.
        if (totalNum > host.maxDisplayCount) {
            for (int i = host.maxDisplayCount - 2; i >= 0; i--) {

                addPortrait(usersList.get(i));
            }
            addCountView(totalNum);
        } else {
            for (int i = usersList.size() - 1; i >= 0; i--) {
                addPortrait(usersList.get(i));
            }
        }

        LikeDispatcher likeDispatcher = LikeDispatcher.getInstance();
        likeDispatcher.notifyBatch(result);
    }

    private CircleImageView createPortraitView() {

        CircleImageView portraitView = new CircleImageView(host.activity.getBaseContext());
        // Each portrait is a 30dp square with a 5dp right margin, converted to pixels through the
        // activity helper.
        double sizeInDp = 30.0;
        int size = host.activity.helper
                    .dipToPx(host.activity.getBaseContext(), sizeInDp);
        double marginRight = 5.0;
        int rightdp = host.activity.helper.dipToPx(host.activity.getBaseContext(),
                    marginRight);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(0, 0, rightdp, 0);
            portraitView.setLayoutParams(lp);

        return portraitView;
    }

    private void addPortrait(UserOutline user) {
        CircleImageView view = createPortraitView();
        String url = UserPortraitUtil.buildPortraitUrl(ImageSize.M,
                user.getEmailMd5());
        // Inserting at index 0 while callers walk the list backwards leaves portraits in list
        // order, ahead of any count badge appended at the end.
        host.likedPersonsLayout.addView(view, 0);
        ImageRequestor.load(url, view);
        view.setOnClickListener(new PortraitClickListener(this, user.getId()));
    }

    private void addCountView(int totalNum) {
        TextView countView = new TextView(host.activity.getBaseContext());
        // The badge text caps at "99+", but its listener still carries the full total.
        if (totalNum > 99) {
            countView.setText("99+");
        } else {
            countView.setText("" + totalNum);
        }
        countView.setBackgroundResource(R.drawable.ic_liked_count);
        countView.setGravity(Gravity.CENTER);
        countView.setTextColor(host.activity.getResources().getColor(R.color.black));

        LikedCountClickListener listener = new LikedCountClickListener(this);
        listener.setCount(totalNum);

        countView.setOnClickListener(listener);
        host.likedPersonsLayout.addView(countView);
    }
}
