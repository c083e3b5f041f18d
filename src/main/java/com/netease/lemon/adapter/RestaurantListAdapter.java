/*
 * Restaurant search results for one city. doSearch sends the current city and name to
 * RestaurantRequestor with a RestaurantLoadCallback, which fills restaurants and triggers a
 * redraw. getView shows each entry's name, address and grade, reusing row views through
 * RestaurantViewHolder.
 */
package com.netease.lemon.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.RestaurantVO;
import com.netease.lemon.storage.search.RestaurantRequestor;
import com.netease.lemon.widget.BaseListAdapter;
import com.netease.lemon.widget.GradeView;

import java.util.ArrayList;
import java.util.List;

public class RestaurantListAdapter extends BaseListAdapter{

	List<RestaurantVO> restaurants = new ArrayList<RestaurantVO>();
	
	/**
	 * Read on each doSearch, so setCity only affects later searches and leaves the rows already
	 * shown unchanged.
	 */
	private String city;
	
	public RestaurantListAdapter(ListView listView, String city) {
		super(listView);
		this.city = city;
	}
	
	public void setCity(String city){
		this.city = city;
	}
	
	//----------------------- BaseListAdapter ---------------------------------
	
	@Override
	protected void doSearch(String name) {
		RestaurantRequestor.load(city, name, new RestaurantLoadCallback(this));
	}

	// --------------------------- ListAdapter ---------------------------------
	
	@Override
	public void clear() {
		restaurants.clear();
		this.notifyDataSetChanged();
	}
	
	public int getCount() {
		return restaurants.size();
	}

	public Object getItem(int position) {
		return restaurants.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = createView();
		}
		RestaurantViewHolder holder = (RestaurantViewHolder) convertView.getTag();
		RestaurantVO restaurant = restaurants.get(position);
		
		holder.name.setText(restaurant.getName());
		holder.address.setText(restaurant.getAddress());
		// The grade is the average rating times 20, truncated: 4.5 gives 90 and 3.77 gives 75.
		holder.grade.setGrade((int)(restaurant.getAvg_rating() * 20));
		
		return convertView;
	}
	
	private View createView(){
		// attachToRoot false keeps the row detached while still applying the list's layout params.
		View convertView = inflater.inflate(R.layout.find_restaurant_item, listView, false);
		RestaurantViewHolder holder = new RestaurantViewHolder(this);
		holder.name = (TextView)convertView.findViewById(R.id.restaurant_name);
		holder.address = (TextView)convertView.findViewById(R.id.restaurant_address);
		holder.grade = (GradeView)convertView.findViewById(R.id.restaurant_grade);
		convertView.setTag(holder);
		return convertView;
	}
}
