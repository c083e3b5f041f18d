package com.netease.lemon.meta.vo.calendar;

import java.util.List;

/**
 * The summary of an event, read by Gson from EventVO.getSummaryStr(), so the field names are the
 * JSON keys. Which fields are set depends on type ("movie", "dinner", "boardgame", "hangout",
 * "custom"); day is only set for horoscope events.
 */
public class EventSummary {
	private String type;
	private boolean defImage;
	private List<String> imgs;
	private String payment;
	private String movie;
	private String actors;
	private String releaseDate;
	private String cinema;
	private String restaurant;
	private String numbers;
	private String fee;
	private String teacher;
	private String companyName;
	private String industries;
	private float grade;
	private int price;
	private float taste;
	private float condition;
	private float service;
	private HoroscopeDay day;

	public String getType() {
		return type;
	}

	public boolean isDefImage() {
		return defImage;
	}

	public List<String> getImgs() {
		return imgs;
	}

	public String getPayment() {
		return payment;
	}

	public String getMovie() {
		return movie;
	}

	public String getActors() {
		return actors;
	}

	public String getReleaseDate() {
		return releaseDate;
	}

	public String getCinema() {
		return cinema;
	}

	public String getRestaurant() {
		return restaurant;
	}

	public String getNumbers() {
		return numbers;
	}

	public String getFee() {
		return fee;
	}

	public String getTeacher() {
		return teacher;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getIndustries() {
		return industries;
	}

	public float getGrade() {
		return grade;
	}

	public int getPrice() {
		return price;
	}

	public float getTaste() {
		return taste;
	}

	public float getCondition() {
		return condition;
	}

	public float getService() {
		return service;
	}

	public HoroscopeDay getDay() {
		return day;
	}

	/**
	 * One day of a horoscope: the key points, a short line and the full text.
	 */
	public static class HoroscopeDay {
		private HoroscopeText points;
		private String shorts;
		private HoroscopeText contents;

		public HoroscopeText getPoints() {
			return points;
		}

		public String getShorts() {
			return shorts;
		}

		public HoroscopeText getContents() {
			return contents;
		}
	}

	/**
	 * A horoscope text block; all holds its whole text.
	 */
	public static class HoroscopeText {
		private String all;

		public String getAll() {
			return all;
		}
	}
}
