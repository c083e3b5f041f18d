/*
 * Binds calendar event data to Android views: it builds and fills avatar rows, formats event time
 * text, lays out the summary rows of an event and shows dinner and movie popups. Each instance
 * holds one Context and an ActivityNavigator built from it, and the avatar listener classes in
 * this package receive the helper and reach that navigator through the package-visible dimens
 * field. fillSummaryDetails reuses the text from formatEventTime after stripping its prefix. A
 * layout's first bindAvatarRow creates its children, and later binds reuse them, only toggling
 * visibility and rebinding listeners.
 */
package com.netease.lemon.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.meta.vo.EventRRule;
import com.netease.lemon.meta.vo.Frequency;
import com.netease.lemon.meta.vo.Horoscope;
import com.netease.lemon.meta.vo.calendar.CalendarType;
import com.netease.lemon.meta.vo.calendar.EventSummary;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.meta.vo.calendar.UserOutline;
import com.netease.lemon.storage.account.CalendarCache;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.prefs.PrefsManager;
import com.netease.lemon.widget.CircleImageView;
import com.netease.lemon.widget.GradeView;
import com.netease.lemon.widget.PopupWindowManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EventViewHelper {

	/**
	 * Converts dp to pixels for the views built here, and the avatar listeners read it to open a
	 * person's home page.
	 */
	ActivityNavigator dimens;
	private Context context;

	public EventViewHelper(Context context) {
		this.context = context;
		dimens = new ActivityNavigator(context);
	}

	/**
	 * As the item that performed as avatar list in event item.
	 * 
	 * @return Avatar item.
	 */
	public CircleImageView createAvatarView() {
		// Each avatar is a 30dp square with a 3.8dp left margin, converted to pixels for this
		// context; bindAvatarRow builds its rows from these views.
		CircleImageView cImageView = new CircleImageView(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dimens.dipToPx(context, 30.0), dimens.dipToPx(context, 30.0));
		lp.setMargins(dimens.dipToPx(context, 3.8), 0, 0, 0);
		cImageView.setLayoutParams(lp);
		return cImageView;
	}

	/**
	 * To set avatars for the list item.
	 */
	public void bindAvatarRow(int likeCount, long eventId, long userId, LinearLayout linearLayout,
			List<UserOutline> userAvatars) {
		// max is the number of avatar slots; the layout ends up with max avatar views followed by
		// one count TextView at index max.
		int max = DisplayUtil.getColumnCount();
		// A non-zero child count means an earlier bind built the row, and its views are reused as
		// they are.
		int likeAvatarSize = linearLayout.getChildCount();

		// create the avatar items and the number item if the layout has no children yet
		if (likeAvatarSize == 0) {
			for (int i = 0; i < max; i++) {
				linearLayout.addView(createAvatarView());
			}
			TextView textView = new TextView(context);
			linearLayout.addView(textView);
			// Counts the max avatars plus the trailing TextView, so the hide loops below cover
			// every child.
			likeAvatarSize = max + 1;
		}

		// With no users, every child, avatars and count view alike, is hidden, and listeners are
		// left as they were.
		if (userAvatars == null || userAvatars.size() == 0) {
			for (int i = 0; i < likeAvatarSize; i++) {
				View view = linearLayout.getChildAt(i);
				view.setVisibility(View.GONE);
			}
		} else {
			// likeCount is corrected from the list: under 7 users the list size replaces it
			// outright, and from 7 up it is raised to at least the list size. Example: 3 users
			// with likeCount 50 gives 3; 8 users with likeCount 20 keeps 20.
			if (userAvatars.size() < 7) {
				likeCount = userAvatars.size();
			} else if (userAvatars.size() >= 7 && likeCount < userAvatars.size()) {
				likeCount = userAvatars.size();
			}

			// When everything fits, userAvatars.size() is at most likeCount, which is at most max,
			// so the loop stays within the avatar slots. Example: max 6 and 4 users fills slots 0
			// to 3 and hides slots 4 to 6, count view included.
			if (likeCount <= max) {
				for (int i = 0; i < userAvatars.size(); i++) {
					UserOutline user = userAvatars.get(i);
					CircleImageView cImageView = (CircleImageView) linearLayout.getChildAt(i);
					cImageView.setOnClickListener(new AvatarTapListener(this, user));
					cImageView.setVisibility(View.VISIBLE);
					// The portrait is looked up by the user's email hash at size L.
					UserPortraitUtil.loadPortrait(ImageSize.L, user.getEmailMd5(), cImageView);
				}

				for (int i = userAvatars.size(); i < likeAvatarSize; i++) {
					linearLayout.getChildAt(i).setVisibility(View.GONE);
				}
			} else {
				// Overflow: the first max - 1 users get avatars, so the list must hold at least
				// max - 1 entries; the last avatar slot is hidden and the count badge takes its
				// place. Example: max 6, 8 users, likeCount 20 shows five avatars and a badge
				// reading 20.
				for (int i = 0; i < max - 1; i++) {
					UserOutline user = userAvatars.get(i);
					CircleImageView cImageView = (CircleImageView) linearLayout.getChildAt(i);
					cImageView.setOnClickListener(new AvatarOverflowListener(this, user));
					cImageView.setVisibility(View.VISIBLE);
					UserPortraitUtil.loadPortrait(ImageSize.L, user.getEmailMd5(), cImageView);
				}
				linearLayout.getChildAt(max - 1).setVisibility(View.GONE);
				TextView textView = (TextView) linearLayout.getChildAt(max);

				// setLikeCount also sizes and styles the badge; counts of 100 or more read 99+.
				setLikeCount(textView, likeCount);
				// The badge click carries the corrected likeCount together with the event and user
				// ids.
				textView.setOnClickListener(new ItemClickListener(this, likeCount, eventId, userId));
				textView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * The channel name wins whenever it is non-null, even if it is empty; otherwise the nickname
	 * is shown.
	 */
	public String getDisplayName(EventVO eventVO) {
		String displayName;
		if (eventVO.getChannelName() == null) {
			displayName = eventVO.getNickName();
		} else {
			displayName = eventVO.getChannelName();
		}
		return displayName;
	}

	/**
	 * generate the text showing the time of the event
	 * 
	 * @param event
	 * @param showWeek
	 * @return
	 */
	public String formatEventTime(EventVO event, boolean showWeek) {
		// The positional substrings below expect the formatted date-time to carry the year in its
		// first four characters, month and day in characters 5 to 9 and the time from character
		// 11. The current year is read the same way, so dates in that year can drop their year.
		String now = DateUtil.formatDateTime(new Date());
		String year = now.substring(0, 4);
		EventRRule rule = event.getEventRRule();
		String start = DateUtil.formatDateTime(new Date(event.getStartTime()));
		String end = DateUtil.formatDateTime(new Date(event.getEndTime()));
		String timeStr = null;
		String startSection = "";
		String endSection = "";
		String section = "";
		// School-table events read their class section range from the summary JSON; a missing key
		// leaves both ends empty.
		if (event.getType() == CalendarType.SchoolTable) {
			org.json.JSONObject jsonObject = event.getSummary();
			try {
				startSection = jsonObject.getString("startSection");
				endSection = jsonObject.getString("endSection");
			} catch (org.json.JSONException e) {
				startSection = "";
				endSection = "";
			}
			// Equal ends give a single section, otherwise a range; for example, start 3 and end 4
			// give 第3-4节课.
			if (startSection.equals(endSection)) {
				section = " 第" + startSection + "节课";
			} else {
				section = " 第" + startSection + "-" + endSection + "节课";
			}
			// Without the week view, a school-table event shows one date plus its sections and
			// returns early. The first recurrence date, parsed as a compact date, is preferred
			// over the start time.
			if (!showWeek) {
				String realDate;
				List<String> recDates = event.getRecDates();
				if (recDates != null && recDates.size() > 0) {
					realDate = recDates.get(0);
				} else {
					realDate = "";
				}
				realDate = realDate.length() > 0 ? DateUtil
						.formatShortDate(DateUtil.parseCompactDate(realDate)) : DateUtil
						.formatShortDate(new Date(event.getStartTime()));
				timeStr = "时间: " + realDate + section;
				return timeStr;
			}
		}
		
		// Identical start and end strings show a single instant, with the year removed when it is
		// the current one.
		if (start.equals(end)) {
			timeStr = "时间: " + (start.startsWith(year) ? start.substring(5) : start);
		} else {
			// startTime and endTime are the time-of-day tails, and startDate is the month-day
			// part.
			String startTime = start.substring(11, start.length());
			String endTime = end.substring(11, end.length());
			String startDate = start.substring(5, 10);
			String endDate;
			String onDate;
			// For recurring events, until is read as a compact date with the month at characters 4
			// to 5 and the day at 6 to 7, giving the month-day end of the series.
			if (rule != null) {
				Frequency freq = rule.getFreq();
				List<String> byDay = rule.getByDay();
				String until = rule.getUntil();
				String month = until.substring(4, 6);
				String day = until.substring(6, 8);
				endDate = month + "-" + day;
				// Only DAILY and WEEKLY produce a date span; every other frequency leaves it
				// empty, so only the time or section part remains.
				switch (freq) {
				case SECONDLY:
					onDate = "";
					break;
				case MINUTELY:
					onDate = "";
					break;
				case HOURLY:
					onDate = "";
					break;
				case DAILY:
					onDate = startDate + " ~ " + endDate + " 每天";
					break;
				case WEEKLY:
					// Example: byDay [MO, WE] contributes 每周 followed by 一、三 and a trailing space.
					onDate = startDate + " ~ " + endDate + " 每周" + formatWeekdays(byDay);
					break;
				default:
					onDate = "";
					break;
				}
				// endDate is reused here to hold the time-of-day range; school-table events append
				// their section text instead of it.
				endDate = startTime + " ~ " + endTime;
				if (event.getType() == CalendarType.SchoolTable) {
					onDate += section;
				} else {
					onDate += endDate;
				}
			} else {
				// A single event on one day shows month-day and hour:minute from characters 11 to
				// 16 of each end, prefixed with the year only outside the current year. A span
				// over several days shows both full stamps, each without the current year.
				if (startDate.equals(end.substring(5, 10))) {
					if (start.startsWith(year)) {
						onDate = startDate + " " + start.substring(11, 16) + "-" + end.substring(11, 16);
					} else {
						onDate = start.substring(0, 10) + " " + start.substring(11, 16) + "-" + end.substring(11, 16);
					}
				} else {
					endDate = start.startsWith(year) ? start.substring(5, start.length()) : start;
					String endDateStr = end.startsWith(year) ? end.substring(5, end.length()) : end;
					onDate = endDate + " ~ " + endDateStr;
				}
			}
			timeStr = "时间: " + onDate;
		}
		return timeStr;
	}

	/**
	 * Returns the strings of the imgs array; a null object or a JSON error such as a missing key
	 * yields an empty list.
	 */
	public ArrayList<String> parseImages(org.json.JSONObject jsonObject) {
		ArrayList<String> images = new ArrayList<String>();
		try {
			if (jsonObject != null) {
				images = IOUtils.toStringList((org.json.JSONArray) jsonObject.get("imgs"));
			}
		} catch (org.json.JSONException e) {
			Log.i("EventsListFragment", "get images failed");
		}
		return images;
	}

	/**
	 * A non-null creator selects a size-M portrait URL built from the creator id; otherwise the
	 * event logo is returned.
	 */
	public String getCreatorAvatar(EventVO eventVO) {
		String avatarUrl;
		String creatorId = eventVO.getCreator();
		if (eventVO.getCreator() != null) {
			avatarUrl = UserPortraitUtil.buildPortraitUrl(ImageSize.M, creatorId);
		} else {
			avatarUrl = eventVO.getLogo();
		}
		return avatarUrl;
	}

	/**
	 * Compares source against localized fragment names and returns the matching page title; a null
	 * or unmatched source gives an empty string.
	 */
	public String getSourceTitle(String source, EventVO event) {
		String title = "";
		if (source != null) {
			if (source.equals(context.getResources().getString(R.string.fragment_in_home))) {
				title = context.getResources().getString(R.string.fragment_in_home);
			} else if (source.equals(context.getResources().getString(R.string.fragment_in_channel_home))) {
				title = event.getChannelName();
			} else if (source.equals(context.getResources().getString(R.string.fragment_in_nearby))) {
				title = context.getResources().getString(R.string.fragment_in_nearby);
			} else if (source.equals(context.getResources().getString(R.string.fragment_in_created_events))) {
				// On the created-events page the title is 我发起的 for the signed-in user and the
				// nickname plus 发起的 for anyone else; this branch needs a session user.
				title = event.getCreatorId() == UserSession.getUser().getId() ? "我发起的" : event.getNickName()
						+ "发起的";
			} else if (source.startsWith(context.getResources().getString(R.string.fragment_in_liked_events))) {
				// A liked-events source only has to start with the resource string, and the title
				// keeps source from its seventh character onward.
				title = source.substring(6) + "感兴趣的";
			}
		}
		return title;
	}

	/**
	 * Builds a header from the event's get date in Chinese format, followed by the subject of
	 * every cached event on that day, each preceded by a space.
	 */
	public String getDayTitle(EventVO eventVO) {
		long getAt = eventVO.getGetDate();
		String title = DateUtil.formatChineseDate(new Date(getAt));
		List<EventVO> events = CalendarCache.getInstance().getEvents(getAt);
		String daySubjects = "";
		if (events != null) {
			for (EventVO event : events) {
				daySubjects += " " + event.getSubject();
			}
		}

		return title + daySubjects;
	}

	/**
	 * Hides the like button on the author's own events; with no session user the button's
	 * visibility is left unchanged.
	 */
	public void updateLikeButton(View dateHeader, long authorId) {
		if (UserSession.getUser() != null) {
			View likeListView = dateHeader.findViewById(R.id.btn_liked);
			if (authorId == UserSession.getUser().getId()) {
				likeListView.setVisibility(View.GONE);
			} else {
				likeListView.setVisibility(View.VISIBLE);
			}
		}
	}

	public void layoutEventImage(View likeDelete, View eventImage, long authorId) {
		// show like delete button when the author is current user.
		long currentUserId;
		// Without a live session, the check falls back to the last stored login id, so the delete
		// control can still match the author.
		if (UserSession.getUser() != null) {
			currentUserId = UserSession.getUser().getId();
		} else {
			currentUserId = PrefsManager.getInstance(LemonApplication.getLemonApp()).getLong("last_login_userid");
		}
		likeDelete.setVisibility((authorId == currentUserId) ? View.VISIBLE : View.GONE);
		
		// An authorId of -1 selects the custom image size and any other id selects the default
		// size. Both keep a 12dp right margin, and only the custom branch checks eventImage for
		// null.
		if(authorId != -1){
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					context.getResources().getDimensionPixelSize(R.dimen.default_event_image_width),
					context.getResources().getDimensionPixelSize(R.dimen.default_event_image_height));
			layoutParams.setMargins(0, 0, DensityUtils.dpToPx(context, 12f), 0);	
			eventImage.setLayoutParams(layoutParams);
		}else{
			if(eventImage != null){
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						context.getResources().getDimensionPixelSize(R.dimen.custom_event_image_width),
						context.getResources().getDimensionPixelSize(R.dimen.custom_event_image_height));
				layoutParams.setMargins(0, 0, DensityUtils.dpToPx(context, 12f), 0);	
				eventImage.setLayoutParams(layoutParams);
			}
		}
		
	}

	/**
	 * The badge matches the 30dp avatar size and shrinks its text as the digits grow: 14sp under
	 * 10, 13sp under 100, and 12sp with the text replaced by 99+ from 100 up. Example: 250 shows
	 * 99+.
	 */
	private void setLikeCount(TextView textView, int likeCount) {
		textView.setText(Integer.toString(likeCount));
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dimens.dipToPx(context, 30.0),
				dimens.dipToPx(context, 30.0));
		lp.setMargins(dimens.dipToPx(context, 3.8), 0, 0, dimens.dipToPx(context, 3.8));
		textView.setLayoutParams(lp);
		textView.setBackgroundResource(R.drawable.ic_liked_count);
		textView.setGravity(Gravity.CENTER);

		if (likeCount < 10) {
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
		} else if (likeCount < 100) {
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
		} else {
			textView.setText("99+");
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
		}
	}

	/**
	 * A zero timestamp yields an empty string; otherwise the relative time from DateUtil is
	 * followed by 发起了.
	 */
	public String formatCreatedTime(long createTime) {
		if (createTime != 0) {
			String createdTime = DateUtil.formatDateTimeSeconds(new Date(createTime));
			return DateUtil.formatRelativeTime(createdTime, createTime) + "发起了";
		}
		return "";
	}

	/**
	 * Joins the Chinese numerals for the rule's day codes with 、, drops the final separator and
	 * ends with a space. Example: [MO, WE] gives 一、三 followed by a space.
	 */
	private String formatWeekdays(List<String> weekdays) {
		String weekdayStr = "";
		for (String weekday : weekdays) {
			weekdayStr += weekdayToChinese(weekday) + "、";
		}
		return weekdayStr.substring(0, weekdayStr.length() - 1) + " ";
	}

	/**
	 * Maps the two-letter day codes MO through SU to Chinese numerals; any other code maps to an
	 * empty string.
	 */
	private String weekdayToChinese(String weekday) {
		String result = "";
		if (weekday.equals("MO")) {
			result = "一";
		} else if (weekday.equals("TU")) {
			result = "二";
		} else if (weekday.equals("WE")) {
			result = "三";
		} else if (weekday.equals("TH")) {
			result = "四";
		} else if (weekday.equals("FR")) {
			result = "五";
		} else if (weekday.equals("SA")) {
			result = "六";
		} else if (weekday.equals("SU")) {
			result = "日";
		}
		return result;
	}

	/**
	 * Maps a Chinese zodiac sign name to its Horoscope code; a null or unknown name falls back to
	 * the Capricornus code.
	 */
	public static int getConstellationCode(String constellation) {
		int code = Horoscope.Capricornus.getCode();
		if (constellation != null) {
			if (constellation.equals("摩羯座")) {
				code = Horoscope.Capricornus.getCode();
			} else if (constellation.equals("水瓶座")) {
				code = Horoscope.Aquarius.getCode();
			} else if (constellation.equals("双鱼座")) {
				code = Horoscope.Pisces.getCode();
			} else if (constellation.equals("白羊座")) {
				code = Horoscope.Aries.getCode();
			} else if (constellation.equals("金牛座")) {
				code = Horoscope.Taurus.getCode();
			} else if (constellation.equals("双子座")) {
				code = Horoscope.Gemini.getCode();
			} else if (constellation.equals("巨蟹座")) {
				code = Horoscope.Cancer.getCode();
			} else if (constellation.equals("狮子座")) {
				code = Horoscope.Leo.getCode();
			} else if (constellation.equals("处女座")) {
				code = Horoscope.Virgo.getCode();
			} else if (constellation.equals("天秤座")) {
				code = Horoscope.Libra.getCode();
			} else if (constellation.equals("天蝎座")) {
				code = Horoscope.Scorpio.getCode();
			} else if (constellation.equals("射手座")) {
				code = Horoscope.Sagittarius.getCode();
			}
		}
		return code;
	}

	/**
	 * Wraps text in the gray color resource through SpannableUtil, so it can sit beside
	 * differently colored spans in one builder.
	 */
	public CharSequence toGrayText(CharSequence text) {
		return SpannableUtil.colorize(context.getResources().getColor(R.color.gray), text);
	}
	
	/**
	 * Builds parallel lists of headers and items, where index i of each forms one row, then
	 * appends one TextView per row to container. Each headers.add must be paired with exactly one
	 * items.add, or later rows shift. Row order: movie, time, players, address, fee, detail,
	 * teacher, horoscope, company, industries.
	 */
	public void fillSummaryDetails(final EventVO event, EventSummary eventSummary, LinearLayout container,EventPageType pageType, View.OnClickListener listener) {
		List<CharSequence> headers = new ArrayList<CharSequence>();
		List<CharSequence> items = new ArrayList<CharSequence>();
		// Each of these holds the index of the row that receives a click listener, or -1 for none.
		int movieIndex = -1, restaurantIndex = -1, detailIndex = -1;

		if (eventSummary.getType() != null && eventSummary.getType().equals("movie")
				&& eventSummary.getMovie() != null) {
			headers.add(toGrayText(context.getResources().getString(R.string.movie)));
			// On list and detail pages, the movie row is green and clickable only when both the
			// movie title and the actors are present; on other pages it is plain gray.
			if (pageType == EventPageType.EVENT_LIST || pageType == EventPageType.EVENT_DETAIL) {
				if (!StringUtil.isBlank(eventSummary.getMovie()) && !StringUtil.isBlank(eventSummary.getActors())) {
					movieIndex = headers.size() - 1;
					items.add(SpannableUtil.colorize(context.getResources().getColor(R.color.green),
							eventSummary.getMovie()));
				} else {
					movieIndex = -1;
					items.add(toGrayText(eventSummary.getMovie()));
				}
			} else {
				items.add(toGrayText(eventSummary.getMovie()));
			}
		}

		headers.add(toGrayText(context.getResources().getString(R.string.time)));
		// substring(4) strips the four-character 时间: prefix. List pages use the compact
		// school-table form, and other pages use the full time text.
		if (pageType == EventPageType.EVENT_LIST) {
			items.add(toGrayText(formatEventTime(event, false).substring(4)));
		} else {
			items.add(toGrayText(formatEventTime(event, true).substring(4)));
		}

		// 桌游
		if (eventSummary.getType() != null && eventSummary.getType().equals("boardgame")
				&& eventSummary.getNumbers() != null && !eventSummary.getNumbers().equals("0")) {
			headers.add(toGrayText(context.getResources().getString(R.string.people_number)));
			// A count of 0 suppresses the row; 10~ and -1 map to fixed resource strings, and any
			// other value is shown followed by the people suffix.
			if (eventSummary.getNumbers().equals("10~")) {
				items.add(toGrayText(context.getResources().getString(R.string.more_than_ten_people)));
			} else if (eventSummary.getNumbers().equals("-1")) {
				items.add(toGrayText(context.getResources().getString(R.string.no_limit)));
			} else {
				items.add(toGrayText(eventSummary.getNumbers() + context.getResources().getString(R.string.people)));
			}
		}

		if (eventSummary.getType() != null
				&& (eventSummary.getType().equals("dinner") || eventSummary.getType().equals("movie"))) {
			// Dinner address: on list pages a non-blank restaurant replaces the location and
			// becomes a green clickable row. Detail pages show the green restaurant, then the
			// location, and other pages show both in gray.
			if (eventSummary.getType().equals("dinner")) {
				headers.add(toGrayText(context.getResources().getString(R.string.address)));
				SpannableStringBuilder builder = new SpannableStringBuilder();
				if (pageType == EventPageType.EVENT_LIST) {
					if (!StringUtil.isBlank(eventSummary.getRestaurant())) {
						restaurantIndex = headers.size() - 1;
						builder.append(SpannableUtil.colorize(context.getResources().getColor(R.color.green),
								eventSummary.getRestaurant()));
					} else {
						builder.append(toGrayText(event.getLocation()));
					}
				} else if (pageType == EventPageType.EVENT_DETAIL) {
					if (!StringUtil.isBlank(eventSummary.getRestaurant())) {
						restaurantIndex = headers.size() - 1;
						builder.append(SpannableUtil.colorize(context.getResources().getColor(R.color.green),
								eventSummary.getRestaurant()));
						builder.append(" ");
					} else {
						restaurantIndex = -1;
					}
					builder.append(toGrayText(event.getLocation()));
				} else {
					if (!StringUtil.isBlank(eventSummary.getRestaurant())) {
						builder.append(toGrayText(eventSummary.getRestaurant()));
						builder.append(" ");
					}
					builder.append(toGrayText(event.getLocation()));
				}
				items.add(builder);
			} else if (eventSummary.getType().equals("movie")) {
				headers.add(toGrayText(context.getResources().getString(R.string.address)));
				SpannableStringBuilder builder = new SpannableStringBuilder();
				// Movie address: the cinema replaces the location on list pages and comes before
				// it elsewhere; this row never gets a listener.
				if (pageType == EventPageType.EVENT_LIST) {
					if (!StringUtil.isBlank(eventSummary.getCinema())) {
						builder.append(toGrayText(eventSummary.getCinema()));
					} else {
						builder.append(toGrayText(event.getLocation()));
					}
				} else if (pageType == EventPageType.EVENT_DETAIL) {
					if (!StringUtil.isBlank(eventSummary.getCinema())) {
						builder.append(toGrayText(eventSummary.getCinema()));
						builder.append(" ");
					}
					builder.append(toGrayText(event.getLocation()));
				} else {
					if (!StringUtil.isBlank(eventSummary.getCinema())) {
						builder.append(toGrayText(eventSummary.getCinema()));
						builder.append(" ");
					}
					builder.append(toGrayText(event.getLocation()));
				}
				items.add(builder);
			}
		} else if (!StringUtil.isBlank(event.getLocation())) {
			headers.add(toGrayText(context.getResources().getString(R.string.address)));
			items.add(toGrayText(event.getLocation()));
		}

		// 费用
		if (!StringUtil.isBlank(eventSummary.getFee())) {
			headers.add(toGrayText(context.getResources().getString(R.string.fee)));
			items.add(toGrayText(eventSummary.getFee()));
		}

		// 活动详情
		if (pageType == EventPageType.EVENT_MORE_DETAIL && !StringUtil.isBlank(event.getDescription())) {
			headers.add(toGrayText(context.getResources().getString(R.string.detail)));
			// Runs of CR and LF collapse to one newline, and two or more spaces collapse to one,
			// before display.
			CharSequence desc = toGrayText(event.getDescription().replaceAll("[\\r\\n]+", "\n").replaceAll(" {2,}", " "));
			items.add(desc);
			detailIndex = headers.size() - 1;
		}

		// 课程老师
		if (!StringUtil.isBlank(eventSummary.getTeacher())) {
			headers.add(toGrayText(context.getResources().getString(R.string.teacher)));
			items.add(eventSummary.getTeacher());
		}

		// 星座内容
		if (eventSummary.getDay() != null) {
			if (eventSummary.getDay().getPoints() != null
					&& !StringUtil.isBlank(eventSummary.getDay().getPoints().getAll())) {
				headers.add(context.getResources().getString(R.string.horoscope_points));
				items.add(eventSummary.getDay().getPoints().getAll());
			}
			if (eventSummary.getDay().getShorts() != null && !StringUtil.isBlank(eventSummary.getDay().getShorts())) {
				headers.add(context.getResources().getString(R.string.horoscope_shorts));
				items.add(eventSummary.getDay().getShorts());
			}
			if (eventSummary.getDay().getContents() != null
					&& !StringUtil.isBlank(eventSummary.getDay().getContents().getAll())) {
				headers.add(context.getResources().getString(R.string.horoscope_contents));
				items.add(eventSummary.getDay().getContents().getAll());
			}
		}

		// 公司与行业
		if (!StringUtil.isBlank(eventSummary.getCompanyName())) {
			headers.add(context.getResources().getString(R.string.company));
			items.add(eventSummary.getCompanyName());
		}
		if (!StringUtil.isBlank(eventSummary.getIndustries())) {
			headers.add(context.getResources().getString(R.string.industries));
			items.add(eventSummary.getIndustries());
		}

		// Show
		if (headers.size() > 0) {
			for (int i = 0; i < headers.size(); i++) {
				CharSequence header = headers.get(i);
				TextView textView = new TextView(context);
				textView.setTextColor(context.getResources().getColor(R.color.gray));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
				// On list pages, rows for movie and dinner events are clipped to one line with a
				// trailing ellipsis.
				if (pageType == EventPageType.EVENT_LIST && eventSummary.getType() != null
						&& (eventSummary.getType().equals("movie") || eventSummary.getType().equals("dinner"))) {
					textView.setSingleLine();
					textView.setEllipsize(TextUtils.TruncateAt.END);
				}

				LinearLayout.LayoutParams contentViewLP = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// The bottom margin of 16 is in pixels, not dp.
				contentViewLP.setMargins(0, 0, 0, 16);
				textView.setLayoutParams(contentViewLP);

				// Movie and restaurant rows get the summary listeners only outside the more-detail
				// page. Both indexes cannot be set at once, since the type is either movie or
				// dinner.
				if (movieIndex == i && pageType != EventPageType.EVENT_MORE_DETAIL) {
					textView.setOnClickListener(new ViewSummaryClickListener(this, textView, event, eventSummary));
				}

				if (restaurantIndex == i && pageType != EventPageType.EVENT_MORE_DETAIL) {
					textView.setOnClickListener(new EditSummaryClickListener(this, textView, event, eventSummary));
				}

				// 活动链接
				if (pageType == EventPageType.EVENT_MORE_DETAIL && detailIndex == i) {
					textView.setAutoLinkMask(Linkify.ALL);
					textView.setLineSpacing(0, 1.5f);
					if (listener != null) {
						textView.setOnClickListener(listener);
					}
				}

				// Each row reads header, then " : ", then the item.
				SpannableStringBuilder builder = new SpannableStringBuilder();
				builder.append(header);
				builder.append(" : ");
				builder.append(items.get(i));
				textView.setText(builder);
				container.addView(textView);
			}
		}
	}

	/**
	 * 饭局详情
	 * 
	 * @param anchor
	 * @param event
	 * @param eventSummary
	 */
	public void showDinnerPopup(View anchor, EventVO event, EventSummary eventSummary) {
		PopupWindow popupWindow = PopupWindowManager.create(context, R.layout.event_pop_dinner);
		View contentView = popupWindow.getContentView();
		contentView.setOnClickListener(new EventDeleteListener(this, event, popupWindow));

		TextView restName = (TextView) contentView.findViewById(R.id.rest_name);
		TextView averagePrice = (TextView) contentView.findViewById(R.id.average_price);
		GradeView restGrade = (GradeView) contentView.findViewById(R.id.rest_grade);

		restName.setText(eventSummary.getRestaurant());
		// When all five ratings are zero, the rating block is hidden. Otherwise the price shows as
		// an orange ¥ amount and the grade is scaled by 20 for GradeView, so 4.5 becomes 90.
		if (eventSummary.getGrade() == 0 && eventSummary.getPrice() == 0 && eventSummary.getTaste() == 0
				&& eventSummary.getCondition() == 0 && eventSummary.getService() == 0) {
			contentView.findViewById(R.id.rest_detail).setVisibility(View.GONE);
		} else {
			SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
			spannableStringBuilder.append(context.getResources().getString(R.string.per_capita));
			spannableStringBuilder.append(" ");
			spannableStringBuilder.append(SpannableUtil.colorize(context.getResources().getColor(R.color.orange), "¥"
					+ eventSummary.getPrice()));
			averagePrice.setText(spannableStringBuilder);
			restGrade.setGrade((int) (eventSummary.getGrade() * 20));
		}

		popupWindow.showAsDropDown(anchor);
	}

	/**
	 * 电影详情
	 * 
	 * @param anchor
	 * @param event
	 * @param eventSummary
	 */
	public void showMoviePopup(View anchor, EventVO event, EventSummary eventSummary) {
		PopupWindow popupWindow = PopupWindowManager.create(context, R.layout.event_pop_movie);
		View contentView = popupWindow.getContentView();
		contentView.setOnClickListener(new EventDeleteMenuListener(this, event, popupWindow));

		TextView movieName = (TextView) contentView.findViewById(R.id.movie_name);
		TextView actorName = (TextView) contentView.findViewById(R.id.actor_name);
		GradeView movieGrade = (GradeView) contentView.findViewById(R.id.movie_grade);

		// The title is the movie name, followed by the release year in gray parentheses when a
		// leading four-digit year can be extracted.
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
		spannableStringBuilder.append(eventSummary.getMovie());

		/**
		 * 年份
		 */
		String releaseDate = eventSummary.getReleaseDate();
		if (!StringUtil.isBlank(releaseDate)) {
			releaseDate = extractYear(releaseDate);
			if (!StringUtil.isBlank(releaseDate)) {
				spannableStringBuilder.append(SpannableUtil.colorize(context.getResources().getColor(R.color.gray),
						"(" + releaseDate + ")"));
			}
		}

		movieName.setText(spannableStringBuilder);
		if (!StringUtil.isBlank(eventSummary.getActors())) {
			actorName.setText(context.getResources().getString(R.string.lead_role) + " : " + eventSummary.getActors());
		}

		// Unlike the dinner grade, the movie grade is passed unscaled, and a zero grade leaves the
		// GradeView as inflated.
		if (eventSummary.getGrade() != 0) {
			movieGrade.setGrade((int) eventSummary.getGrade());
		}

		popupWindow.showAsDropDown(anchor);
	}

	/**
	 * 提取字符串中的年份
	 */
	private String extractYear(String input) {
		// Only four digits at the very start of the input count. Input beginning 1994 yields 1994,
		// while input without a leading year, or null input, yields null.
		if (input != null) {
			String str = "^\\d{4}";
			Pattern p = Pattern.compile(str);
			Matcher m = p.matcher(input);
			if (m.find()) {
				return input.substring(m.start(), m.end());
			}
		}
		return null;
	}
}
