/*
 * Sets the new event's default province and city from a location fix, falling back to the user's
 * stored city when either is blank. It then shows them as the address hint.
 */
package com.netease.lemon.activity;

import com.baidu.location.BDLocation;
import com.netease.lemon.db.dao.LemonLocationDao;
import com.netease.lemon.meta.vo.EventConditionVO;
import com.netease.lemon.meta.vo.LemonLocation;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.util.StringUtil;
import com.netease.lemon.widget.EventConditionView;

class LocationCallback extends BaseCallback<BDLocation> {
    final CreateEventActivity activity;

    LocationCallback(CreateEventActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(BDLocation result) {
        activity.addressPrimary = result.getProvince();
        activity.addressSecondary = result.getCity();
        // If either name is blank, both are replaced: the city comes from the user's cityId and
        // the province from that location's parent.
        if (StringUtil.isBlank(activity.addressPrimary) || StringUtil.isBlank(activity.addressSecondary)) {
            final LemonLocation userLoc = LemonLocationDao.getInstance().getById(UserSession.getUser().getCityId());
            activity.addressSecondary = userLoc.getName();
            activity.addressPrimary = userLoc.getParent().getName();
        }

        if (activity.conditionViews.containsKey(EventConditionVO.address)) {
            EventConditionView conditionItem = (EventConditionView) activity.conditionViews.get(EventConditionVO.address);
            // The hint is the two names joined with no separator, province first.
            conditionItem.setContentHint(activity.addressPrimary + activity.addressSecondary);
        }
    }

}
