/*
 * Lists the districts of the province passed in the intent, marks the city already chosen and
 * scrolls to it. Item clicks go to a result listener built with this activity. The intent is read
 * before the list is built, because the list depends on both values.
 */
package com.netease.lemon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.netease.lemon.R;
import com.netease.lemon.adapter.AddressAdapter;
import com.netease.lemon.adapter.AddressSelectListener;
import com.netease.lemon.util.AddressUtil;

import java.util.List;

/**
 * 选择具体城市的界面<br>
 * Intent 里面包含当前所选省级行政单位。
 */
public class SelectCityActivity extends BaseActivity {
    private ListView cityList;
    private AddressAdapter cityAdapter;
    /**
     * 当前所选的省级行政单位
     */
    private String selectedProvince;
    private String selectedCity;
    private AddressSelectListener cityClickListener;

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.select_loc);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_city);
        readIntent();
        initCityList();
        initActionBar();
    }

    /**
     * Intent 里面包含当前所选省级行政单位
     */
    private void readIntent() {
        Intent sourceIntent = getIntent();
        selectedProvince = helper.getProvince(sourceIntent);
        selectedCity = helper.getCity(sourceIntent);
        Log.d("SelectCityActivity", "selectedProvince:" + selectedProvince
                + ", selectedCity:" + selectedCity);
    }

    /**
     * 初始化展示城市相关行政区的 ListView
     */
    private void initCityList() {
        // The rows come from AddressUtil for the province read in readIntent.
        List<String> cities = AddressUtil.getDistrictNames(selectedProvince);
        cityList = (ListView) findViewById(R.id.city_list);
        cityList.setDivider(null);
        cityClickListener = new SelectCityResultListener(this);
        // The current city is passed as the checked value; false and null are further adapter
        // options.
        cityAdapter = new AddressAdapter(this, cities, selectedCity,
                cityClickListener, false, null);
        cityList.setAdapter(cityAdapter);
        // Scrolls only when a city was passed in. The first exact match wins; with no match the
        // list stays at the top.
        if (selectedCity != null) {
            for (int i = 0; i < cities.size(); i++) {
                if (cities.get(i).equals(selectedCity)) {
                    cityList.setSelection(i);
                    break;
                }
            }
        }
    }
}
