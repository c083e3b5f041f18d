/*
 * Maps the twelve zodiac signs to codes 1 through 12 and to their Chinese names. valueOf(int) uses
 * a static lookup map to turn a stored code back into its sign.
 */
package com.netease.lemon.meta.vo;

import java.util.HashMap;
import java.util.Map;

public enum Horoscope {
	/**
	 * 白羊座
	 */
	Aries(1, "白羊座"),
	/**
	 * 金牛座
	 */
	Taurus(2, "金牛座"),
	/**
	 * 双子座
	 */
	Gemini(3, "双子座"),
	/**
	 * 巨蟹座
	 */
	Cancer(4, "巨蟹座"),
	/**
	 * 狮子座
	 */
	Leo(5, "狮子座"),
	/**
	 * 处女座
	 */
	Virgo(6, "处女座"),
	/**
	 * 天秤座
	 */
	Libra(7, "天秤座"),
	/**
	 * 天蝎座
	 */
	Scorpio(8, "天蝎座"),
	/**
	 * 射手座
	 */
	Sagittarius(9, "射手座"),
	/**
	 * 摩羯座
	 */
	Capricornus(10, "摩羯座"),
	/**
	 * 水瓶座
	 */
	Aquarius(11, "水瓶座"),
	/**
	 * 双鱼座
	 */
	Pisces(12, "双鱼座");

	public enum FetchType {
		DAY, WEEK, MONTH
	}

	private static final Map<Integer, Horoscope> MAP = new HashMap<Integer, Horoscope>();
	private int code;
	private String description;

	static {
		// An enum constructor may not reference non-constant static fields, so MAP is filled here
		// from values() once every constant exists.
		Horoscope[] es = Horoscope.values();
		for (Horoscope h : es) {
			MAP.put(h.code, h);
		}
	}

	private Horoscope(int code, String description) {
		this.code = code;
		this.description = description;
	}

	public int getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Looks up MAP, so valueOf(5) gives Leo and any code outside 1 to 12 gives null.
	 */
	public static Horoscope valueOf(int code) {
		return MAP.get(code);
	}
}
