/*
 * Picks a province-level unit as the first level of a location chooser. The screen shows the
 * located current position, a label with the previous province and city, and a list of provinces
 * that includes "香港" and "澳门" as entries. A result for request code 1 carries the chosen city;
 * this screen adds its province and passes the result back. returnSelection finishes with a result
 * directly. Located-result, failure and click handling live in callback and listener classes built
 * with this activity.
 */
package com.netease.lemon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.adapter.AddressAdapter;
import com.netease.lemon.adapter.AddressSelectListener;
import com.netease.lemon.storage.request.basic.LocationRequestor;
import com.netease.lemon.util.AddressUtil;
import com.netease.lemon.util.SpannableUtil;
import com.netease.lemon.util.StringUtil;

import java.util.List;

/**
 * 选择省级行政单位的界面
 */
public class SelectProvinceActivity extends BaseActivity {
    private ListView provinceList;
    private AddressAdapter provinceAdapter;
    /**
     * 继承过来的已选中省级行政单位
     */
    String selectedProvince;
    String selectedCity;
    Boolean locatedProvinceFlag;
    Boolean locatedCityFlag;
    // 当前位置的相关控件
    RelativeLayout locationLayout;
    private AddressSelectListener provinceClickListener;
    TextView locationInfoView;
    private TextView selectedLocView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 1 is handled; a cancelled child leaves this screen
        // open.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String selectedCity = data.getStringExtra("address_choose_city");
            // The child's own intent is reused as this screen's result, with the province added.
            data.putExtra("address_choose_province", selectedProvince);
            data.putExtra("address_choose_city", selectedCity);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.select_loc);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_province);
        readIntent();
        initLocation();
        initSelectedLoc();
        initProvinceList();
        initActionBar();
    }

    /**
     * 显示获取位置失败的界面
     */
    final void showLocationFailed() {
        // On failure the location row stops being clickable and shows a gray hint.
        locationLayout.setClickable(false);
        locationInfoView.setText(R.string.select_province_loc_fail_hint);
        locationInfoView.setTextColor(getResources().getColor(R.color.gray));
    }

    /**
     * 初始化已经选择城市的 label
     */
    private void initSelectedLoc() {
        selectedLocView = (TextView) findViewById(R.id.selected_loc);
        Log.d("SelectProvinceActivity", "selectedProvince:" + selectedProvince
                + ", selectedCity:" + selectedCity);
        // Extended only when both values are non-blank. A label "Loc" with province A and city B
        // becomes "Loc (已选 A B)": the brackets are gray and the names black.
        if (selectedLocView != null && !StringUtil.isBlank(selectedProvince) && !StringUtil.isBlank(selectedCity)) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(selectedLocView.getText());
            builder.append(SpannableUtil.colorize(getResources().getColor(R.color.gray), " (已选 "));
            builder.append(SpannableUtil.colorize(getResources().getColor(R.color.black), selectedProvince + " " + selectedCity));
            builder.append(SpannableUtil.colorize(getResources().getColor(R.color.gray), ")"));
            selectedLocView.setText(builder);
        }
    }

    /**
     * 初始化当前位置的控件，包括选择控件和显示结果的控件
     */
    private void initLocation() {
        locationLayout = (RelativeLayout) findViewById(R.id.loc_info_rl);
        locationInfoView = (TextView) findViewById(R.id.loc_info);
        // The location lookup runs after the row and text views are bound, because
        // showLocationFailed uses them.
        LocationRequestor.locate(true, new ProvinceLocationCallback(this));
    }

    /**
     * Intent 里面包含已选省、市信息，以及相关的标志位
     */
    private void readIntent() {
        Intent sourceIntent = getIntent();
        selectedProvince = helper.getProvince(sourceIntent);
        selectedCity = helper.getCity(sourceIntent);
        // Both flags come from the intent through helper.
        locatedProvinceFlag = helper.getShowDistrictPage(sourceIntent);
        locatedCityFlag = helper.getShowMunDistrictPage(sourceIntent);
    }

    /**
     * 将选择结果返回
     */
    final void returnSelection() {
        Intent intent = new Intent();
        intent.putExtra("address_choose_province", selectedProvince);
        intent.putExtra("address_choose_city", selectedProvince);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 初始化省级行政单位的 ListView
     */
    private void initProvinceList() {
        provinceClickListener = new ProvinceChangeListener(this);
        List<String> cities = AddressUtil.getCityNames();
        provinceList = (ListView) findViewById(R.id.province_list);
        // When the selected city is "香港" or "澳门", the city itself is the checked value, since
        // those two appear as entries in this list.
        String checkedValue = selectedProvince;
        if (selectedCity != null
                && (selectedCity.equals("香港") || selectedCity
                        .equals("澳门"))) {
            // 香港、澳门以城市作为选中值
            checkedValue = selectedCity;
        }
        provinceAdapter = new AddressAdapter(this, cities, checkedValue,
                provinceClickListener, true, new String[]{"香港", "澳门"});
        provinceList.setAdapter(provinceAdapter);
        provinceList.setDivider(null);
        // Scrolls to the first matching row. "香港" or "澳门" matches when it equals selectedCity; any
        // other row matches on selectedProvince. Nothing is scrolled when no province was passed.
        if (selectedProvince != null) {
            for (int i = 0; i < cities.size(); i++) {
                String city = cities.get(i);
                if ((city.equals("香港")
                        || city.equals("澳门")) && city.equals(selectedCity)) {
                    provinceList.setSelection(i);
                    return;
                } else if (city.equals(selectedProvince)) {
                    // 要选中列表的某一项
                    provinceList.setSelection(i);
                    return;
                }
            }
        }
    }
}
