/*
 * Screen for picking one of twelve zodiac signs from a list. onCreate builds one map per sign and
 * binds the maps through a SimpleAdapter to each row's name text and icon. Item clicks go to a
 * listener built with this activity, and the action bar's back area gets its own click listener.
 * The system back key ends the screen with RESULT_CANCELED and an empty intent.
 */
package com.netease.lemon.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.netease.lemon.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class Name：HoroscopeChooserActivity
 * <p/>
 * Description：选择星座界面
 */
public class HoroscopeChooserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.horoscope_chooser);
        initActionBar();

        final ListView listView = (ListView) this.findViewById(android.R.id.list);
        List<Map<String, Object>> data = buildHoroscopeData();
        // The from keys and to ids pair by position: horoscope_name fills R.id.horoscope_name and
        // horoscope_icon fills R.id.horoscope_image. SimpleAdapter treats an Integer value bound
        // to an ImageView as a drawable resource id.
        SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.horoscope_list_item, new String[]{
                "horoscope_name", "horoscope_icon"}, new int[]{R.id.horoscope_name, R.id.horoscope_image});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new HoroscopeItemClickListener(this));
    }

    @Override
    protected void initActionBar() {
        LinearLayout backBlock = (LinearLayout) findViewById(R.id.action_bar_back_block);
        backBlock.setOnClickListener(new HoroscopeBackClickListener(this));

        TextView titleTv = (TextView) findViewById(R.id.action_bar_title);
        titleTv.setText(resources.getString(R.string.title_choose_horoscope));
    }

    @Override
    public void onBackPressed() {
        // The caller receives a cancel result rather than a chosen sign.
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    private List<Map<String, Object>> buildHoroscopeData() {
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

        // Two parallel lists: the name at index i must sit beside the icon at the same index,
        // since the loop pairs them by position. The order runs from Capricorn to Sagittarius, and
        // each row's list position equals that index.
        List<String> nameList = new ArrayList<String>();
        List<Integer> hImgList = new ArrayList<Integer>();

        nameList.add("摩羯座");
        nameList.add("水瓶座");
        nameList.add("双鱼座");
        nameList.add("白羊座");
        nameList.add("金牛座");
        nameList.add("双子座");
        nameList.add("巨蟹座");
        nameList.add("狮子座");
        nameList.add("处女座");
        nameList.add("天平座");
        nameList.add("天蝎座");
        nameList.add("射手座");

        hImgList.add(R.drawable.ic_horoscope_capricornus);
        hImgList.add(R.drawable.ic_horoscope_aquarius);
        hImgList.add(R.drawable.ic_horoscope_pisces);
        hImgList.add(R.drawable.ic_horoscope_aries);
        hImgList.add(R.drawable.ic_horoscope_taurus);
        hImgList.add(R.drawable.ic_horoscope_gemini);
        hImgList.add(R.drawable.ic_horoscope_cancer);
        hImgList.add(R.drawable.ic_horoscope_leo);
        hImgList.add(R.drawable.ic_horoscope_virgo);
        hImgList.add(R.drawable.ic_horoscope_libra);
        hImgList.add(R.drawable.ic_horoscope_scorpio);
        hImgList.add(R.drawable.ic_horoscope_sagittarius);

        // The loop is bounded by the name list, so the icon list must hold at least as many
        // entries.
        for (int i = 0; i < nameList.size(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("horoscope_name", nameList.get(i));
            map.put("horoscope_icon", hImgList.get(i));
            data.add(map);
        }
        return data;
    }

}
