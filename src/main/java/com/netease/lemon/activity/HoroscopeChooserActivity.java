/*
 * Shows the twelve zodiac signs as list rows of name and icon for the user to choose from. Row
 * taps go to HoroscopeItemClickListener and the action bar's back block to
 * HoroscopeCancelListener. A back press ends the screen with RESULT_CANCELED and no data.
 */
package com.netease.lemon.activity;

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

public class HoroscopeChooserActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.horoscope_chooser);
        initActionBar();

        ListView listView = (ListView) findViewById(android.R.id.list);
        SimpleAdapter adapter = new SimpleAdapter(this, createHoroscopeData(), R.layout.horoscope_list_item,
                new String[]{"horoscope_name", "horoscope_icon"},
                new int[]{R.id.horoscope_name, R.id.horoscope_image});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new HoroscopeItemClickListener(this));
    }

    /**
     * Does not call super, so only the back block listener and the title are set up.
     */
    @Override
    protected void initActionBar() {
        LinearLayout cancel = (LinearLayout) findViewById(R.id.action_bar_back_block);
        cancel.setOnClickListener(new HoroscopeCancelListener(this));

        TextView title = (TextView) findViewById(R.id.action_bar_title);
        title.setText(resources.getString(R.string.title_choose_horoscope));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Empty intent with RESULT_CANCELED, so the caller gets no horoscope.
        setResult(RESULT_CANCELED, intent);
        finish();
    }

	/**
	 * Builds one map per sign from two parallel lists: the name at index i pairs with the icon at
	 * index i, in order starting from Capricorn.
	 */
	private List<Map<String, Object>> createHoroscopeData() {

		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

		// 星座名数组
		List<String> horoscope_name_array = new ArrayList<String>();
		// 星座图标数组
		List<Integer> horoscope_icon = new ArrayList<Integer>();


        horoscope_name_array.add("摩羯座");
        horoscope_name_array.add("水瓶座");
        horoscope_name_array.add("双鱼座");
        horoscope_name_array.add("白羊座");
        horoscope_name_array.add("金牛座");
        horoscope_name_array.add("双子座");
        horoscope_name_array.add("巨蟹座");
        horoscope_name_array.add("狮子座");
        horoscope_name_array.add("处女座");
        horoscope_name_array.add("天秤座");
        horoscope_name_array.add("天蝎座");
        horoscope_name_array.add("射手座");

        horoscope_icon.add(R.drawable.ic_horoscope_capricornus);
        horoscope_icon.add(R.drawable.ic_horoscope_aquarius);
        horoscope_icon.add(R.drawable.ic_horoscope_pisces);
        horoscope_icon.add(R.drawable.ic_horoscope_aries);
        horoscope_icon.add(R.drawable.ic_horoscope_taurus);
        horoscope_icon.add(R.drawable.ic_horoscope_gemini);
        horoscope_icon.add(R.drawable.ic_horoscope_cancer);
        horoscope_icon.add(R.drawable.ic_horoscope_leo);
        horoscope_icon.add(R.drawable.ic_horoscope_virgo);
        horoscope_icon.add(R.drawable.ic_horoscope_libra);
        horoscope_icon.add(R.drawable.ic_horoscope_scorpio);
        horoscope_icon.add(R.drawable.ic_horoscope_sagittarius);

		// Bounded by the name list, so adding a name without a matching icon throws
		// IndexOutOfBoundsException.
		for (int i = 0; i < horoscope_name_array.size(); i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			// These keys must match the from-array given to SimpleAdapter in onCreate, or the row
			// views stay empty.
			item.put("horoscope_name", horoscope_name_array.get(i));
			item.put("horoscope_icon", horoscope_icon.get(i));
			data.add(item);
		}
		return data;
	}
}
