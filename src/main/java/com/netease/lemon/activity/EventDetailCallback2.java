/*
 * Fills the event detail screen once the event has loaded. The subject is stripped using the
 * activity's newline and whitespace patterns and shown as the title. The JSON summary string is
 * parsed into an EventSummary. When that yields a value, the code picks a poster (a downloaded
 * image or a per-type default) and shows movie or restaurant info. It then lets EventViewHelper
 * build the custom intro block, with a close listener that finishes the activity. API errors
 * produce toasts, and for blocked or missing events the screen closes.
 */
package com.netease.lemon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.exception.ApiException;
import com.netease.lemon.meta.vo.ErrorCode;
import com.netease.lemon.meta.vo.calendar.EventSummary;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.storage.image.ImageRequestor;
import com.netease.lemon.util.BitmapUtil;
import com.netease.lemon.util.EventPageType;
import com.netease.lemon.util.EventViewHelper;
import com.netease.lemon.util.GsonUtil;
import com.netease.lemon.util.ToastUtil;

import java.util.List;
import java.util.regex.Matcher;

class EventDetailCallback2 extends BaseCallback<EventVO> {
    final EventMoreDetailActivity activity;

    EventDetailCallback2(EventMoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(EventVO eventVO) {
        String title = eventVO.getSubject();

        // 标题
        TextView titleView = (TextView) activity.findViewById(R.id.title);
        titleView.setVisibility(View.VISIBLE);

        // Matches of each pattern are deleted outright rather than replaced by a space, so
        // separated words are joined.
        Matcher m = EventMoreDetailActivity.newlinePattern.matcher(title);

        while (m.find()) {
            title = m.replaceAll("");
        }

        m = EventMoreDetailActivity.whitespacePattern.matcher(title);

        while (m.find()) {
            title = m.replaceAll("");
        }

        titleView.setText(title);

        // 图片
        EventSummary summary = GsonUtil.fromJson(eventVO.getSummaryStr(), EventSummary.class);
        // With no parsed summary, only the title is filled; the poster, info and intro block stay
        // as the layout left them.
        if (summary != null) {
            List<String> imgs = summary.getImgs();

            activity.posterView = (ImageView) activity.findViewById(R.id.image);
            if (imgs != null && imgs.size() > 0) {
                activity.posterView.setVisibility(View.VISIBLE);
                // With two or more images the second one becomes the poster; a single image is
                // used as is.
                String imgUrl = imgs.size() > 1 ? imgs.get(1) : imgs.get(0);
                activity.findViewById(R.id.image_progress_bar).setVisibility(View.VISIBLE);
                // The layout listener is added before loading starts, so it is in place to resize
                // the poster once a drawable arrives.
                activity.posterView.getViewTreeObserver().addOnGlobalLayoutListener(activity.layoutListener);
                ImageRequestor.load(BitmapUtil.getThumbnailUrl(activity, imgUrl), activity.posterView);
            } else if (summary.getType() != null && summary.isDefImage()) {
                if (summary.getType().equals("dinner")) {
                    activity.posterView.setImageResource(R.drawable.bg_default_dinner);
                } else if (summary.getType().equals("movie")) {
                    activity.posterView.setImageResource(R.drawable.bg_default_movie);
                } else if (summary.getType().equals("boardgame")) {
                    activity.posterView.setImageResource(R.drawable.bg_default_boardgame);
                } else if (summary.getType().equals("hangout")) {
                    activity.posterView.setImageResource(R.drawable.bg_default_hangout);
                }
            }

            // 信息
            if (summary.getType() != null) {
                // Only movie and dinner summaries get an extra info section; other types skip it.
                if (summary.getType().equals("movie")) {
                    activity.showMovieInfo(summary);
                } else if (summary.getType().equals("dinner")) {
                    activity.showRestaurantInfo(summary);
                }
            }

            EventViewHelper helper = new EventViewHelper(activity);
            helper.fillSummaryDetails(eventVO, summary, (LinearLayout) activity.findViewById(R.id.custom_intro_block), EventPageType.EVENT_MORE_DETAIL, new EventDetailCloseListener(this));
        }
    }

    @Override
    public void onError(Exception e) {
        // Base handling runs first. Only ApiException gets the screen-specific messages below;
        // other exceptions get nothing more here.
        super.onError(e);
        if (e instanceof ApiException) {
            ApiException ex = (ApiException) e;
            String code = ex.getCode();

            String detail = ex.getDetail();

            // A blocked detail of "event" ends the screen. Any other blocked detail only shows a
            // toast and the screen stays.
            if (code.equals(ErrorCode.BLOCKED.toString())) {
                if (detail.equals("event")) {
                    ToastUtil.showToastResource(R.string.msg_prohibited_get_event_fail);
                    activity.finish();
                } else {
                    ToastUtil.showToastResource(R.string.msg_get_event_fail);
                }
            } else if (code.equals(ErrorCode.EVENT_NOT_EXIST.toString())) {
                ToastUtil.showToastResource(R.string.msg_event_not_exist);
                activity.finish();
            } else {
                ToastUtil.showToastResource(R.string.msg_get_event_fail);
            }
        }
    }
}
