/*
 * Shows the extra details of an event in a movie section and a restaurant section. start records a
 * view statistic, stops when there is no network, and otherwise launches the screen with two ids
 * as extras. onCreate reads those ids back, attaches the root click and layout listeners, and
 * requests the event summary with a callback. showMovieInfo and showRestaurantInfo each fill and
 * reveal one section from an EventSummary. Each returns without changes when its section has too
 * little data.
 */
package com.netease.lemon.ui.eventdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.calendar.EventSummary;
import com.netease.lemon.network.api.event.EventSummaryApi;
import com.netease.lemon.stat.Analytics;
import com.netease.lemon.stat.StatEvent;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.util.NetworkUtils2;
import com.netease.lemon.util.SpanUtil;
import com.netease.lemon.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EventMoreDetailActivity extends BaseActivity {

    /**
     * Matches any run of carriage returns and line feeds, including an empty run, because of the
     * star quantifier.
     */
    static final Pattern LINE_BREAKS_PATTERN = Pattern.compile("[\\r\\n]*");
    static final Pattern WHITESPACE_PATTERN = Pattern.compile("[\\s]*");

    ImageView imageView;
    ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * The statistic is recorded before the network check, so a view is counted even when no screen
     * opens. groupId is stored under "event_id" and eventId under "event_calendar_id", and
     * onCreate reads them back with the same keys.
     */
    public static void start(Context ctx, long groupId, long eventId) {
        Analytics.record(StatEvent.VIEW_DETAIL, 1);
        if (!NetworkUtils2.checkNetwork()) {
            return;
        }
        Intent intent = new Intent(ctx, EventMoreDetailActivity.class);
        intent.putExtra("event_id", groupId);
        intent.putExtra("event_calendar_id", eventId);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_more_detail);
        Intent intent = getIntent();
        // Missing extras default to 0, and those values are passed on to the request unchanged.
        final long eventId = intent.getLongExtra("event_id", 0);
        final long eventCalendarId = intent.getLongExtra("event_calendar_id", 0);
        findViewById(R.id.root_view).setOnClickListener(new RootClickListener(this));
        layoutListener = new LayoutListener(this);
        EventSummaryApi.request(eventId, eventCalendarId, new EventDetailCallback(this));
    }

    /**
     * Returns the four digits only when they start the string: "2014-05-01" gives "2014", "May
     * 2014" gives null, and null input gives null.
     */
    private String extractYear(String text) {
        if (text == null) {
            return null;
        }
        String res = null;
        Pattern pattern = Pattern.compile("^\\d{4}");
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            res = text.substring(matcher.start(), matcher.end());
        }
        return res;
    }

    /**
     * The movie section stays hidden unless there is a movie name and also either an actor list or
     * a nonzero grade.
     */
    private void showMovieInfo(EventSummary detail) {
        if (StringUtils.isEmpty(detail.getMovie())
          || (StringUtils.isEmpty(detail.getActors()) && detail.getGrade() == 0.0f)) {
            return;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(detail.getMovie());
        String releaseDate = detail.getReleaseDate();
        if (!StringUtils.isEmpty(releaseDate)) {
            String year = extractYear(releaseDate);
            if (!StringUtils.isEmpty(year)) {
                // The year is appended in light gray inside parentheses, so a title and a year of
                // 2014 render as "Title(2014)".
                ssb.append(SpanUtil.colorSpan(getResources().getColor(R.color.light_gray), "(" + year + ")"));
            }
        }
        ((TextView)findViewById(R.id.movie_name)).setText(ssb);
        // The float grade is truncated to an int and passed straight to GradeView, which ignores
        // values outside 0 to 100.
        if (detail.getGrade() != 0) {
            ((GradeView)findViewById(R.id.movie_grade)).setGrade((int)detail.getGrade());
        }
        TextView actorView = (TextView)findViewById(R.id.actor_name);
        if (!StringUtils.isEmpty(detail.getActors())) {
            // Appends to the text the view already holds, such as its layout label, separated by
            // ": ".
            actorView.setText(actorView.getText() + ": " + detail.getActors());
        } else {
            actorView.setVisibility(View.GONE);
        }
        findViewById(R.id.movie_intro).setVisibility(View.VISIBLE);
    }

    /**
     * Fills the restaurant section, which is shown only when the restaurant name is not empty.
     */
    private void showRestaurantInfo(EventSummary detail) {
        if (StringUtils.isEmpty(detail.getRestaurant())) {
            return;
        }

        ((TextView)findViewById(R.id.rest_name)).setText(detail.getRestaurant());
        // When all five scores are zero, the detail block is hidden, but the name and the section
        // are still shown.
        if (detail.getGrade() == 0 && detail.getPrice() == 0
                && detail.getTaste() == 0 && detail.getCondition() == 0 && detail.getService() == 0) {
            findViewById(R.id.rest_detail).setVisibility(View.GONE);
        } else {
            ((GradeView)findViewById(R.id.rest_grade)).setGrade((int)(detail.getGrade()*20));
            ((TextView)findViewById(R.id.average_price)).setText(" ¥" +
                    (detail.getPrice() == 0 ? "-" : detail.getPrice()));
            TextView tasteView = ((TextView)findViewById(R.id.taste));
            tasteView.setText(tasteView.getText() + " " + (detail.getTaste() == 0 ? "-" : detail.getTaste()));
            TextView conditionView = ((TextView)findViewById(R.id.condition));
            conditionView.setText(conditionView.getText() + " " + (detail.getCondition() == 0 ? "-" : detail.getCondition()));
            TextView serviceView = ((TextView)findViewById(R.id.service));
            serviceView.setText(serviceView.getText() + " " + (detail.getService() == 0 ? "-" : detail.getService()));
        }

        findViewById(R.id.rest_intro).setVisibility(View.VISIBLE);
    }
}
