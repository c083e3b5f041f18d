/*
 * Shows the cities of the province passed in through the intent, with the previously chosen city
 * marked and scrolled into view. initData reads the province and city through AddressIntentHelper.
 * initViews then loads the list from LocationData and builds the adapter with a CitySelectListener
 * bound to this activity.
 */
package com.netease.lemon.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.netease.lemon.R;
import com.netease.lemon.util.LocationData;

import java.util.List;

public class SelectCityActivity extends BaseActivity {
    private ListView listView;
    private String selectedProvince;
    private String selectedCity;
    private SelectCallback callback;
    private SelectAdapter adapter;

    @Override
    protected String getActionBarTitle(){
        return getResources().getString(R.string.select_loc);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_city);

        initData();
        initViews();
        initActionBar();
    }

    private void initData() {
        Intent intent = getIntent();
        selectedProvince = AddressIntentHelper.getProvince(intent);
        selectedCity = AddressIntentHelper.getCity(intent);
        Log.d("SelectCityActivity", "selectedProvince:" + selectedProvince +
                ", selectedCity:" + selectedCity);
    }

    private void initViews() {
        // The province read in initData decides which cities are listed, so initData must run
        // first.
        List<String> cities = LocationData.getCities(selectedProvince);
        listView = (ListView) findViewById(R.id.city_list);
        listView.setDivider(null);

        callback = new CitySelectListener(this);
        String current = selectedCity;
        adapter = new SelectAdapter(this, cities, current, callback, false, null);
        listView.setAdapter(adapter);

        // scroll to selected spot
        if (current != null) {
            // Linear search for the first exact match; e.g. with cities [A, B, C] and current C
            // the list is positioned at index 2, and with no match it stays at the top.
            for (int i = 0; i < cities.size(); i++) {
                String city = cities.get(i);
                if (city.equals(current)) {
                    listView.setSelection(i);
                    break;
                }
            }
        }
    }
}
