/*
 * Updates the liked persons title when a page of results arrives: it stores the pagination total
 * in likedCount, shows it followed by the title string, and picks the right-hand icon from
 * filterSelected, with null for all, true for the male icon and false for the female icon.
 */
package com.netease.lemon.activity;

import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.fragment.CursorResultListener;
import com.netease.lemon.meta.vo.CursorResult;

class LikedPersonsCursorCallback implements CursorResultListener {
    final EventLikedPersonsActivity host;

    LikedPersonsCursorCallback(EventLikedPersonsActivity host) {
        this.host = host;
    }

    @Override
    public void onResult(CursorResult result) {
        TextView title = (TextView) host.findViewById(R.id.action_bar_title);
        host.likedCount = result.getPagination().getTotal();
        title.setText(Integer.toString(host.likedCount)
                + host.resources.getString(R.string.title_liked_persons));
        if (host.filterSelected == null) {
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.ic_select_all_pink, 0);
        } else if (host.filterSelected) {
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.ic_select_male_pink, 0);
        } else {
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.ic_select_female_pink, 0);
        }
    }
}
