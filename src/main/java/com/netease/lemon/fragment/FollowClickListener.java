/*
 * Toggles the follow state of the fragment's channel when the follow field is tapped, and does
 * nothing without network. Unfollowing switches the UI, sends the request and resets the city to
 * the user's own location. Following a school timetable opens its login screen instead, and that
 * result arrives as request code 4; any other follow is sent with the current filterJson.
 */
package com.netease.lemon.fragment;

import android.view.View;

import com.netease.lemon.db.dao.LemonLocationDao;
import com.netease.lemon.meta.vo.LemonLocation;
import com.netease.lemon.meta.vo.calendar.CalendarType;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.util.NetworkUtil2;

/**
 * 关注
 */
class FollowClickListener implements View.OnClickListener {
    final ChannelHomeEventsListFragment fragment;
    FollowClickListener(final ChannelHomeEventsListFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        // 判断网络
        if (NetworkUtil2.checkNetwork()) {

            // The UI switches before the request is sent, and the helper is given fansCountText to
            // show the new count.
            if (fragment.followed) {
                // 取消关注频道
                fragment.showUnfollowed();
                fragment.locationHelper.unfollowChannel(fragment.channelId, fragment.calendarId, fragment.fansCountText);
                fragment.followed = !fragment.followed;

                // 获取当前的用户所在地点&城市
                LemonLocation userLocation = UserSession.getLemonLocation();
                if (userLocation != null) {
                    fragment.cityName = userLocation.getName();
                    LemonLocation selectedProvince = userLocation.getParent();
                    fragment.provinceName = selectedProvince.getName();
                    // A parent named "中国" makes the city its own province, as elsewhere in the
                    // fragment.
                    fragment.provinceName = fragment.provinceName.equals("中国") ?
                            fragment.cityName : fragment.provinceName;
                    LemonLocationDao lemonLocationDao = LemonLocationDao.getInstance();
                    LemonLocation selectedGeo = lemonLocationDao.getByName(fragment.cityName);
                    fragment.geoId = selectedGeo.getId();
                }
            } else {
                // 学程课表关注
                if (fragment.calendarType.equals(CalendarType.SchoolTable)) {
                    // followed is not flipped here; onActivityResult toggles it when the login
                    // returns RESULT_OK under code 4.
                    fragment.dateHelper.openSchoolTableLogin(4, fragment.channelId);
                } else {
                    fragment.showFollowed();
                    fragment.locationHelper.followChannel(fragment.channelId, fragment.calendarId,
                            fragment.fansCountText, fragment.filterJson);
                    fragment.followed = !fragment.followed;
                }
            }

            // 是否显示学校信息
            if (fragment.calendarType == CalendarType.SchoolTable) {
                fragment.filterText.setVisibility(fragment.followed ? View.VISIBLE : View.GONE);
            }
        }
    }
}
