/*
 * Chooses a province from the LocationData list, where 香港 and 澳门 may appear as entries, and starts
 * a location lookup at the same time. start packs the province, the city and two page flags into
 * the intent. onCreate reads them in initData before the other setup steps, because
 * initSelectedLoc and initProvinceList both depend on selectedProvince and selectedCity. A result
 * arriving under request code 1 is forwarded with the province added. finishWithSelection ends the
 * screen directly with a RESULT_OK intent.
 */
package com.netease.lemon.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.network.request.location.LocationRequest;
import com.netease.lemon.util.LocationData;
import com.netease.lemon.util.SpanUtil;
import com.netease.lemon.util.StringUtils;

import java.util.List;

/**
 * Activity for province and city and district selection
 *
 */
public class SelectProvinceActivity extends BaseActivity {
    private ListView listView;
    String selectedProvince;
    String selectedCity;
    Boolean showDistrictPage;
    Boolean showMunDistrictPage;
    RelativeLayout locInfoLayout;
    TextView locInfoText;
    private SelectAdapter adapter;
    private TextView selectedLocView;
    private SelectCallback provinceCallback;

    public static void start(int requestCode, Context context, String selectedProvince,
                             String selectedCity, boolean showDistrictPage, boolean showMunDistrictPage) {
        // Unless context is an Activity, the intent is built but never launched.
        Intent intent = new Intent(context, SelectProvinceActivity.class);
        intent.putExtra("address_choose_province", selectedProvince);
        intent.putExtra("address_choose_city", selectedCity);
        intent.putExtra("address_choose_showDistrictPage", showDistrictPage);
        intent.putExtra("INTENT_EXTRA_ADDRESS_SHOW_MUNDISTRICTPAGE", showMunDistrictPage);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Reads the province and city back from a result intent; either field is null when its extra
     * is absent.
     */
    public static AddressChoice parseIntent(Intent intent) {
        AddressChoice addressChoice = new AddressChoice();
        addressChoice.province = intent.getStringExtra("address_choose_province");
        addressChoice.city = intent.getStringExtra("address_choose_city");
        return addressChoice;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results for other request codes, and non-OK results, are ignored and the screen stays
        // open.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // Reuses the returned intent: the city chosen on the next screen is kept and
                    // the province held here is added, so the caller gets both in one result.
                    String city = intent
                            .getStringExtra("address_choose_city");
                    intent.putExtra("address_choose_province", selectedProvince);
                    intent.putExtra("address_choose_city", city);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected String getActionBarTitle() {
        return getResources().getString(R.string.select_loc);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_province);
        // initData must run first; the later steps read the fields it fills.
        initData();
        initLocView();
        initSelectedLoc();
        initProvinceList();
        initActionBar();
    }

    /**
     * 定位失败回调
     */
    final void showLocationFailure() {
        // Disables the location row's click and shows the failure hint in gray.
        locInfoLayout.setClickable(false);
        locInfoText.setText(R.string.select_province_loc_fail_hint);
        locInfoText.setTextColor(getResources().getColor(R.color.gray));
    }

    private void initSelectedLoc(){
        selectedLocView = (TextView)findViewById(R.id.selected_loc);
        Log.d("SelectProvinceActivity", "selectedProvince:" + selectedProvince +
                ", selectedCity:" + selectedCity);
        // Built before the emptiness check, but only shown when both parts are non-empty; a
        // 20-character string becomes its first 17 characters plus "...", 20 characters in all.
        String selectedStr = selectedProvince + " " + selectedCity;
        if(selectedStr.length()>17){
            selectedStr = selectedStr.substring(0, 17)+"...";
        }
        if (selectedLocView != null && !StringUtils.isEmpty(selectedProvince) && !StringUtils.isEmpty(selectedCity)) {
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
            // Appends to the label's existing text: " (已选 " in gray, the location in black, then
            // ")" in gray.
            spanBuilder.append(selectedLocView.getText());
            spanBuilder.append(SpanUtil.color(getResources().getColor(R.color.text_gray), " (已选 "));
            spanBuilder.append(SpanUtil.color(getResources().getColor(R.color.black), selectedStr));
            spanBuilder.append(SpanUtil.color(getResources().getColor(R.color.text_gray), ")"));
            selectedLocView.setText(spanBuilder);
        }
    }

    /**
     * 定位模块初始化，初始化回调获得定位信息
     */
    private void initLocView() {
        locInfoLayout = (RelativeLayout) findViewById(R.id.loc_info_rl);
        locInfoText = (TextView) findViewById(R.id.loc_info);

        // The location lookup starts immediately, and its callback holds this activity.
        LocationRequest.execute(true, new LocationCallback(this));
    }

    private void initData() {
        Intent intent = getIntent();

        selectedProvince = AddressIntentHelper.getProvince(intent);
        selectedCity = AddressIntentHelper.getCity(intent);
        showDistrictPage = AddressIntentHelper.getShowDistrictPage(intent);
        showMunDistrictPage = AddressIntentHelper.getShowMunDistrictPage(intent);
    }

    /**
     * 结束Activity并返回用户选择信息
     */
    final void finishWithSelection() {
        // Builds a fresh result intent rather than reusing the one that started this screen.
        Intent intent = new Intent();
        intent.putExtra("address_choose_province", selectedProvince);
        intent.putExtra("address_choose_city", selectedProvince);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 初始化省列表
     */
    private void initProvinceList() {

        // 省份选择回调
        provinceCallback = new ProvinceSelectListener(this);

        List<String> pros = LocationData.getProvinces();
        listView = (ListView) findViewById(R.id.province_list);
        String current = selectedProvince;
        // When the chosen city is 香港 or 澳门, that name, not the province, is marked as current.
        if (selectedCity != null && (selectedCity.equals("香港") || selectedCity.equals("澳门"))) {
            current = selectedCity;
        }
        adapter = new SelectAdapter(this, pros, current, provinceCallback, true, new String[]{"香港", "澳门"});
        listView.setAdapter(adapter);

        listView.setDivider(null);

        // scroll to selected spot
        if (selectedProvince != null) {
            // Scrolls to the first entry that is either the special-city current value or the
            // selected province; e.g. with province X and city 香港 the list stops at whichever of
            // 香港 or X comes first, and nothing scrolls when selectedProvince is null.
            for (int i = 0; i < pros.size(); i++) {
                String province = pros.get(i);
                if ((province.equals("香港") || province.equals("澳门")) && province.equals(current)) {
                    listView.setSelection(i);
                    break;
                }
                if (province.equals(selectedProvince)) {
                    listView.setSelection(i);
                    break;
                }
            }
        }
    }
}
