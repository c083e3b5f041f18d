/*
 * Search result list of movies. doSearch sends the name to MovieRequestor with a
 * MovieLoadCallback, which fills movies and triggers a redraw. getView shows each movie as its
 * name with the release year in gray parentheses, a movie icon and its grade, reusing row views
 * through MovieViewHolder.
 */
package com.netease.lemon.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.MovieVO;
import com.netease.lemon.storage.search.MovieRequestor;
import com.netease.lemon.util.SpannableUtil;
import com.netease.lemon.widget.BaseListAdapter;
import com.netease.lemon.widget.GradeView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MovieListAdapter extends BaseListAdapter{

	/**
	 * Written by MovieLoadCallback, which caps it at 20 entries, and emptied by clear.
	 */
	List<MovieVO> movies = new ArrayList<MovieVO>();
	
	public MovieListAdapter(ListView listView) {
		super(listView);
	}
	
	//----------------------- BaseListAdapter ---------------------------------
	

	@Override
	protected void doSearch(String name) {
		MovieRequestor.load(name, new MovieLoadCallback(this));
	}
	
	// --------------------------- ListAdapter ---------------------------------
	
	@Override
	public void clear() {
		movies.clear();
		this.notifyDataSetChanged();
	}
	
	public int getCount() {
		return movies.size();
	}

	public Object getItem(int position) {
		return movies.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across reloads.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Recycled views already carry the MovieViewHolder tag set in createView.
			convertView = createView();
		}
		MovieViewHolder holder = (MovieViewHolder) convertView.getTag();
		MovieVO movie = movies.get(position);
		
		// movie name and year
		// format as 变形金刚(2012)
		// the year is shown in gray
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ssb.append(movie.getName());
		// For example, a release date of "2009-12-18" appends a gray "(2009)" after the name; a
		// null date, or one that doesn't start with four digits, shows the name alone.
		String year = extractYear(movie.getReleaseDate());
		if(year != null){
			ssb.append(SpannableUtil.colorize(listView.getContext().getResources().getColor(R.color.gray), "(" + year + ")"));
		}
		holder.name.setText(ssb);
		
		// activated movie icon
		Drawable icon = listView.getContext().getResources().getDrawable(R.drawable.ic_movie_activited);
		// Set on every bind, so the icon stays to the left of the name.
		holder.name.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
		
		// grade
		holder.grade.setGrade(movie.getGrade());
		
		return convertView;
	}
	
	private View createView(){
		// attachToRoot false applies the list's layout params without adding the view to the list.
		View convertView = inflater.inflate(R.layout.find_movie_item, listView, false);
		MovieViewHolder holder = new MovieViewHolder(this);
		holder.name = (TextView)convertView.findViewById(R.id.movie_name);
		holder.grade = (GradeView)convertView.findViewById(R.id.movie_grade);
		convertView.setTag(holder);
		return convertView;
	}

	// extract the leading four-digit year of the date, null if there is none
	private String extractYear(String date){
		String year = null;
		if(date != null){
			// The pattern is anchored at the start: "2012-06-01" gives "2012", "Jun 2012" gives
			// null, and "20123" gives "2012".
			Pattern pattern = Pattern.compile("^\\d{4}");
			Matcher matcher = pattern.matcher(date);
			if(matcher.find()){
				year = date.substring(matcher.start(), matcher.end());
			}
		}
		return year;
	}
}
