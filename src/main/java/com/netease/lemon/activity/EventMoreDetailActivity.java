/*
 * Shows extra detail for one event, either a movie section, a restaurant section, or both.
 * onCreate requests the event by event and calendar id with a callback, and a click anywhere on
 * the root view is handed to a listener. showMovieInfo and showRestaurantInfo each fill and reveal
 * their own section only when the needed names are present. Rating fields equal to 0 are treated
 * as missing.
 */
package com.netease.lemon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.calendar.EventSummary;
import com.netease.lemon.storage.event.request.EventDetailRequestor;
import com.netease.lemon.util.SpannableUtil;
import com.netease.lemon.util.StringUtil;
import com.netease.lemon.widget.GradeView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EventMoreDetailActivity extends BaseActivity {

ViewTreeObserver.OnGlobalLayoutListener layoutListener;
ImageView posterView;

@Override
protected void onCreate(Bundle savedInstanceState) 
{
	super.onCreate(savedInstanceState);
	setContentView(R.layout.event_more_detail);

	
	Intent intent = getIntent();
	long eventId = intent.getLongExtra("event_id", 0);
	long calendarId = intent.getLongExtra("event_calendar_id", 0);

	findViewById(R.id.root_view).setOnClickListener(new MoreDetailFinishListener(this));
	
	layoutListener = new EventImageLayoutListener(this);
	
	EventDetailRequestor.requestEvent(eventId, calendarId, new EventDetailCallback2(this));
}

private String extractYear(String releaseDate) {
	String year = null;
	if (releaseDate != null) {
		// Takes only four digits at the very start of the string. For example, "2013-05-01" gives
		// "2013", while "May 2013" gives null.
		Pattern pattern = Pattern.compile("^\\d{4}");
		Matcher matcher = pattern.matcher(releaseDate);
		if (matcher.find()) {
			year = releaseDate.substring(matcher.start(), matcher.end());
		}
	}
	return year;
}

static final Pattern newlinePattern = Pattern.compile("[\\r\\n]*");

static final Pattern whitespacePattern = Pattern.compile("[\\s]*");

void showMovieInfo(EventSummary event) {
	// 电影简介
	if (!StringUtil.isBlank(event.getMovie()) && !StringUtil.isBlank(event.getActors())) {
		SpannableStringBuilder title = new SpannableStringBuilder();
		title.append(event.getMovie());
		// release date of movie
		String releaseDate = event.getReleaseDate();
		if (!StringUtil.isBlank(releaseDate)) {
			String year = extractYear(releaseDate);
			if (!StringUtil.isBlank(year))
				title.append(SpannableUtil.colorize(getResources().getColor(R.color.gray), "(" + year + ")"));
		}
		
		TextView movieNameView = (TextView) findViewById(R.id.movie_name);
		movieNameView.setText(title);

		// movie grade
		if (event.getGrade() != 0)
			((GradeView) findViewById(R.id.movie_grade)).setGrade((int)event.getGrade());
		
		TextView actorNameView = (TextView) findViewById(R.id.actor_name);
		// Appends to the label already in the view, so the text reads as the label followed by ":
		// " and the actors.
		actorNameView.setText(actorNameView.getText() + ": " + event.getActors());

		findViewById(R.id.movie_intro).setVisibility(View.VISIBLE);
	}
	
}

void showRestaurantInfo(EventSummary event) {
	if (!StringUtil.isBlank(event.getRestaurant())) {
		((TextView) findViewById(R.id.rest_name)).setText(event.getRestaurant());

		// When all five ratings are 0, the detail block is hidden and only the restaurant name is
		// shown.
		if (event.getGrade() == 0 && event.getPrice() == 0 && event.getTaste() == 0 && event.getCondition() == 0
				&& event.getService() == 0)
			findViewById(R.id.rest_detail).setVisibility(View.GONE);
		else {
			((GradeView) findViewById(R.id.rest_grade)).setGrade((int)(event.getGrade() * 20));

			((TextView) findViewById(R.id.average_price)).setText(" ¥" + (event.getPrice() == 0 ? "-" : event.getPrice()));

			TextView tasteText = (TextView) findViewById(R.id.taste);
			tasteText.setText(tasteText.getText() + " " + (event.getTaste() == 0 ? "-" : event.getTaste()));

			TextView cond = (TextView) findViewById(R.id.condition);
			cond.setText(cond.getText() + " " + (event.getCondition() == 0 ? "-" : event.getCondition()));

			TextView service = (TextView) findViewById(R.id.service);
			service.setText(service.getText() + " " + (event.getService() == 0 ? "-" : event.getService()));

		}

		findViewById(R.id.rest_intro).setVisibility(View.VISIBLE);
	}
	
}

}
