package com.netease.lemon.meta.vo;

/**
 * A restaurant of the "businesses" list of a business search. Gson fills it by field name, so the
 * names follow the JSON keys.
 */
public class RestaurantVO {
	private String name;
	private String address;
	private long business_id;
	private float avg_rating;
	private int avg_price;
	private float product_score;
	private float decoration_score;
	private float service_score;

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public long getBusiness_id() {
		return business_id;
	}

	public float getAvg_rating() {
		return avg_rating;
	}

	public int getAvg_price() {
		return avg_price;
	}

	public float getProduct_score() {
		return product_score;
	}

	public float getDecoration_score() {
		return decoration_score;
	}

	public float getService_score() {
		return service_score;
	}
}
