/*
 * Mutable bean for one event; getters and setters store values as given. No method returns the
 * summary text under the name getSummary: getSummary returns a freshly parsed JSONObject and
 * getSummaryStr returns the raw text. clone makes a field-by-field copy.
 */
package com.netease.lemon.meta.vo.calendar;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.netease.lemon.meta.vo.EventRRule;

/**
 * One calendar event. summary holds the raw summary JSON text; getSummary parses it on each call.
 * json keeps the raw event JSON so the DAOs can store it.
 */
public class EventVO implements Cloneable {
	private long id;
	private long calendarId;
	private String subject;
	private String location;
	private long geoId;
	/**
	 * setSummary stores any text, valid JSON or not; whether it parses shows only when getSummary
	 * is called.
	 */
	private String summary;
	private long startTime;
	private long endTime;
	private String color;
	/**
	 * repeating, recurrence, recDates and eventRRule are separate fields, and nothing in this
	 * class keeps them consistent with each other.
	 */
	private boolean repeating;
	private String recurrence;
	private List<String> recDates;
	private EventRRule eventRRule;
	private long likedId;
	private boolean visible;
	private CalendarType type;
	private String logo;
	private String channelName;
	/**
	 * A boxed Long, unlike the other ids, so it can be null; unboxing it into a long without a
	 * null check would throw a NullPointerException.
	 */
	private Long channelId;
	private String creator;
	private long creatorId;
	private String nickName;
	private String description;
	/**
	 * getDate and startTime_ are plain longs that nothing here relates to startTime or to each
	 * other.
	 */
	private long getDate;
	private long startTime_;
	private long createTime;
	/**
	 * Stored as given; the setters for the other fields do not update it.
	 */
	private String json;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getCalendarId() {
		return calendarId;
	}

	public void setCalendarId(long calendarId) {
		this.calendarId = calendarId;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public long getGeoId() {
		return geoId;
	}

	public void setGeoId(long geoId) {
		this.geoId = geoId;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public boolean isRepeating() {
		return repeating;
	}

	public void setRepeating(boolean repeating) {
		this.repeating = repeating;
	}

	public String getRecurrence() {
		return recurrence;
	}

	public void setRecurrence(String recurrence) {
		this.recurrence = recurrence;
	}

	public List<String> getRecDates() {
		return recDates;
	}

	public void setRecDates(List<String> recDates) {
		this.recDates = recDates;
	}

	public EventRRule getEventRRule() {
		return eventRRule;
	}

	public void setEventRRule(EventRRule eventRRule) {
		this.eventRRule = eventRRule;
	}

	public long getLikedId() {
		return likedId;
	}

	public void setLikedId(long likedId) {
		this.likedId = likedId;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public CalendarType getType() {
		return type;
	}

	public void setType(CalendarType type) {
		this.type = type;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public Long getChannelId() {
		return channelId;
	}

	public void setChannelId(Long channelId) {
		this.channelId = channelId;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public long getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(long creatorId) {
		this.creatorId = creatorId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getGetDate() {
		return getDate;
	}

	public void setGetDate(long getDate) {
		this.getDate = getDate;
	}

	public long getStartTime_() {
		return startTime_;
	}

	public void setStartTime_(long startTime_) {
		this.startTime_ = startTime_;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	/**
	 * The summary text parsed as a JSON object, or null when it is empty or not a JSON object.
	 */
	public JSONObject getSummary() {
		// Null and empty text return null without building a JSONObject.
		if (summary == null || summary.length() == 0) {
			return null;
		}
		try {
			// Each call builds a new object from the text, so changes made to a returned
			// JSONObject never reach summary or later calls. For a summary of {"type":"movie"},
			// getString("type") on the result gives movie.
			return new JSONObject(summary);
		} catch (JSONException e) {
			// Text that is malformed or is not a JSON object, such as "[1]", ends here, so callers
			// get the same null as for an empty summary and cannot tell the two cases apart.
			return null;
		}
	}

	/**
	 * Returns the text exactly as stored, which may be null, empty or invalid.
	 */
	public String getSummaryStr() {
		return summary;
	}

	/**
	 * Shallow copy: the copy shares recDates and eventRRule with this event.
	 */
	@Override
	public EventVO clone() {
		try {
			// Object.clone copies every field. The Strings, the Long and the enum are immutable,
			// so sharing them is harmless, unlike sharing the list and the rule.
			return (EventVO) super.clone();
		} catch (CloneNotSupportedException e) {
			// Cannot be reached while the class implements Cloneable; wrapping the exception in
			// AssertionError lets clone leave the checked exception out of its signature.
			throw new AssertionError(e);
		}
	}
}
