/*
 * Shows the cinemas of one city in a list. doSearch asks CinemaRequestor for the current cityId
 * and search text, and CinemaLoadCallback receives the result. Each row shows the cinema's name,
 * address and grade.
 */
package com.netease.lemon.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.CinemaVO;
import com.netease.lemon.storage.search.CinemaRequestor;
import com.netease.lemon.widget.BaseListAdapter;
import com.netease.lemon.widget.GradeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 影院列表的数据适配器
 */
public class CinemaListAdapter extends BaseListAdapter {

    List<CinemaVO> cinemas = new ArrayList<CinemaVO>();
    private long cityId;

    /**
     * Affects only the next doSearch. Rows already loaded are kept.
     */
    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public CinemaListAdapter(ListView listView, long cityId) {
        super(listView);
        this.cityId = cityId;
    }

    @Override
    protected void doSearch(String value) {
        CinemaRequestor.load(cityId, value, new CinemaLoadCallback(this));
    }

    @Override
    public void clear() {
        cinemas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cinemas.size();
    }

    @Override
    public Object getItem(int position) {
        return cinemas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids are not stable across searches.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // Recycled views already carry the CinemaViewHolder tag set by createItemView, so only new
        // rows are inflated.
        if (convertView == null) {
            view = createItemView();
        } else {
            view = convertView;
        }
        CinemaViewHolder holder = (CinemaViewHolder) view.getTag();

        CinemaVO cinema = cinemas.get(position);

        holder.name.setText(cinema.getName());

        holder.address.setText(cinema.getAddress());

        holder.grade.setGrade(cinema.getGrade());

        return view;
    }

    private View createItemView() {
        // Passing listView as the parent with attachToRoot false gives the row the list's layout
        // params without adding the row to the list.
        View view = inflater.inflate(R.layout.find_cinema_item, listView, false);
        CinemaViewHolder holder = new CinemaViewHolder(this);
        holder.name = (TextView) view.findViewById(R.id.cinema_name);
        holder.address = (TextView) view.findViewById(R.id.cinema_address);
        holder.grade = (GradeView) view.findViewById(R.id.cinema_grade);
        view.setTag(holder);
        return view;
    }
}
