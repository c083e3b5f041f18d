/*
 * Lets the user pick a typed address or, when the launching intent carries a fill type, a movie,
 * cinema or restaurant from a search list, and returns the choice to the caller. onCreate reads
 * province, city, keyword, fill type and any earlier fill content from the intent, then installs
 * the matching list adapter and item listener. From there it either reopens the earlier item or
 * seeds the search keyword. The show methods swap the search view for a detail panel and store the
 * chosen item as JSON. The visibility of that panel is the shared state that updateOkButton and
 * finishWithResult read to decide what the result holds.
 */
package com.netease.lemon.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.adapter.CinemaListAdapter;
import com.netease.lemon.adapter.MovieListAdapter;
import com.netease.lemon.adapter.RestaurantListAdapter;
import com.netease.lemon.db.dao.LemonLocationDao;
import com.netease.lemon.meta.vo.CinemaVO;
import com.netease.lemon.meta.vo.LemonLocation;
import com.netease.lemon.meta.vo.MovieVO;
import com.netease.lemon.meta.vo.RestaurantVO;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.util.GsonUtil;
import com.netease.lemon.util.SpannableUtil;
import com.netease.lemon.util.StringUtil;
import com.netease.lemon.widget.BaseListAdapter;
import com.netease.lemon.widget.FindBusinessView;
import com.netease.lemon.widget.GradeView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GetAddressActivity extends BaseActivity {
    /**
     * Current location; onActivityResult compares a new pick against these pairs and
     * finishWithResult returns them.
     */
    String province;
    String city;
    private FindBusinessView findBusinessView;
    private LinearLayout selectedInfoLayout;
    private Button okButton;
    private String keyword;
    /**
     * Null means plain address mode, with no adapter or detail panel; otherwise it selects movie,
     * cinema or restaurant handling.
     */
    private AddressType fillType;
    /**
     * JSON of the selected item, either passed in by the caller or written by a show method;
     * returned only while the detail panel is visible.
     */
    private String fillContent;
    private TextView provinceView;
    /**
     * Looked up by city name in LemonLocationDao; onCreate falls back to the user's city id,
     * updateLocation keeps the old value on a miss.
     */
    private long cityId;

    /**
     * Fills the shared selected_* views and switches from the search view to the detail panel; the
     * address row is hidden when the address is blank.
     */
    void showCinema(CinemaVO cinema) {
        TextView name = (TextView) findViewById(R.id.selected_name);
        GradeView grade = (GradeView) findViewById(R.id.selected_grade);
        TextView address = (TextView) findViewById(R.id.selected_address);
        name.setText(cinema.getName());
        name.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_cinema), null, null, null);
        grade.setGrade(cinema.getGrade());
        if (!StringUtil.isBlank(cinema.getAddress())) {
            address.setVisibility(View.VISIBLE);
            address.setText(getString(R.string.address1) + ": " + cinema.getAddress());
        } else {
            address.setVisibility(View.GONE);
        }
        // Serialized so finishWithResult can hand the whole item back, and the caller can pass it
        // in again as fill_content.
        fillContent = GsonUtil.getGson().toJson(cinema);
        findBusinessView.setVisibility(View.GONE);
        selectedInfoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reuses the selected_address view for the lead actors, and appends the release year to the
     * name when one can be read.
     */
    void showMovie(MovieVO movie) {
        TextView name = (TextView) findViewById(R.id.selected_name);
        GradeView grade = (GradeView) findViewById(R.id.selected_grade);
        TextView actors = (TextView) findViewById(R.id.selected_address);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(movie.getName());
        String dateString = movie.getReleaseDate();
        if (!StringUtil.isBlank(dateString)) {
            // Only a release date starting with four digits yields a year; those four digits are
            // appended in gray inside parentheses, and any other form adds nothing.
            Pattern pattern = Pattern.compile("^\\d{4}");
            Matcher matcher = pattern.matcher(dateString);
            if (matcher.find()) {// 有日期
                String year = dateString.substring(matcher.start(), matcher.end());
                stringBuilder.append(SpannableUtil.colorize(getResources().getColor(R.color.gray), "(" + year + ")"));
            }
        }

        name.setText(stringBuilder);
        name.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_movie_activited), null, null, null);
        grade.setGrade(movie.getGrade());
        if (!StringUtil.isBlank(movie.getActors())) {
            actors.setVisibility(View.VISIBLE);
            actors.setText(getString(R.string.lead_role) + ": " + movie.getActors());
        } else {
            actors.setVisibility(View.GONE);
        }
        fillContent = GsonUtil.getGson().toJson(movie);
        findBusinessView.setVisibility(View.GONE);
        selectedInfoLayout.setVisibility(View.VISIBLE);
    }

    void showRestaurant(RestaurantVO restaurant) {
        TextView name = (TextView) findViewById(R.id.selected_name);
        GradeView grade = (GradeView) findViewById(R.id.selected_grade);
        TextView businessHours = (TextView) findViewById(R.id.selected_address);
        name.setText(restaurant.getName());
        name.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_restaurant), null, null, null);
        // Average rating is scaled by 20 and truncated, e.g. 4.5 gives 90 and 3.75 gives 75.
        grade.setGrade((int) (restaurant.getAvg_rating() * 20));
       SpannableStringBuilder ss = new SpannableStringBuilder();

       int avg_price = restaurant.getAvg_price();
       float product_score = restaurant.getProduct_score();
       float decoration_score = restaurant.getDecoration_score();
       float service_score = restaurant.getService_score();

       // The price and score line is written only when at least one of the four values is nonzero;
       // all zeros skip it entirely.
       if (avg_price != 0 || product_score != 0 || decoration_score != 0 || service_score != 0) {
           String prefix = getString(R.string.per_capita) + " ";
           String content = "¥" + avg_price;
           ss.append(prefix).append(SpannableUtil.colorize(getResources().getColor(R.color.orange),content))
                   .append(" " + getString(R.string.taste) + " ").append(String.valueOf(product_score)).append(" " + getString(R.string.condition) + " ")
                   .append(String.valueOf(decoration_score)).append(" " + getString(R.string.service) + " ").append(String.valueOf(service_score))
                   .append("\n");
       }
       // The address follows the newline that ends the price and score line, so the two sit on
       // separate lines.
       if (!StringUtil.isBlank(restaurant.getAddress())) {
       ss.append(getString(R.string.address1)).append(": ").append(restaurant.getAddress());}
      // With neither line built, the row is hidden rather than shown empty.
      if(ss.length()>0){
          businessHours.setVisibility(View.VISIBLE);
          businessHours.setText(ss);
      }else {
          businessHours.setVisibility(View.GONE);
       }

        fillContent = GsonUtil.getGson().toJson(restaurant);
        findBusinessView.setVisibility(View.GONE);
        selectedInfoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns to search mode: clears keyword and results, hides the detail panel, focuses the
     * input and asks for the soft keyboard.
     */
    final void resetSearch() {
        findBusinessView.setKeyword("");
        BaseListAdapter adapter = (BaseListAdapter) findBusinessView.getListView()
                .getAdapter();
        // Address mode installs no adapter, so the list may have none to clear.
        if (adapter != null) {
            adapter.clear();
        }
        selectedInfoLayout.setVisibility(View.GONE);
        findBusinessView.setVisibility(View.VISIBLE);
        final EditText editText = findBusinessView.getEditText();
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        // With the panel hidden and the keyword emptied, this leaves the OK button disabled until
        // the user types.
        updateOkButton();
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        okButton = (Button) findViewById(R.id.action_bar_ok);
        okButton.setVisibility(View.VISIBLE);
        // okButton must be set here before onCreate's final updateOkButton call uses it.
        okButton.setOnClickListener(new AddressLocateClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 选择地点
                case 10:
                    String province = data.getExtras().getString("address_choose_province");
                    String city = data.getExtras().getString("address_choose_city");

                    // An unchanged pick returns early, so the current search or selection is kept.
                    if (province.equals(this.province) && city.equals(this.city)) {
                        return;
                    }

                    this.province = province;

                    // 直辖市的省名即为市名
                    if (this.province.contains("市")) {
                        // For a municipality the city is forced to the province name, which makes
                        // updateLocation show the name once.
                        this.city = this.province;
                    } else {
                        this.city = city;
                    }

                    updateLocation();
                    break;
            }
        }
    }

    /**
     * 地点有更新，同时更新列表的title和筛选条件
     */
    private void updateLocation() {
        // Shows the name once when province and city match, otherwise the two joined, mirroring
        // onCreate.
        if (province.equals(city)) {
            provinceView.setText(province);
        } else {
            provinceView.setText(province + city);
        }

        LemonLocation lemonLocation = LemonLocationDao.getInstance().getByName(city);
        if (lemonLocation != null) {
            cityId = lemonLocation.getId();
        }


        BaseListAdapter oldAdapter = (BaseListAdapter) findBusinessView.getListView().getAdapter();

        // Only cinema and restaurant adapters filter by location, taking cityId and the city name
        // respectively; a movie adapter is left as is.
        if (oldAdapter != null) {
            if (oldAdapter instanceof CinemaListAdapter) {
                ((CinemaListAdapter) oldAdapter).setCityId(cityId);
            } else if (oldAdapter instanceof RestaurantListAdapter) {
                ((RestaurantListAdapter) oldAdapter).setCity(city);
            }
        }

        // Clears results and any selection made for the previous city.
        resetSearch();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_address);
        initActionBar();
        provinceView = (TextView) findViewById(R.id.province_and_city);
        findBusinessView = (FindBusinessView) findViewById(R.id.find_business_view);
        selectedInfoLayout = (LinearLayout) findViewById(R.id.selected_info);

        province = helper.getProvince(getIntent());
        city = helper.getCity(getIntent());

        keyword = helper.getAddress(getIntent());
        fillType = (AddressType) getIntent().getSerializableExtra("fill_type");
        fillContent = getIntent().getStringExtra("fill_content");


        LemonLocation lemonLocation = LemonLocationDao.getInstance().getByName(city);
        if (lemonLocation != null) {
            cityId = lemonLocation.getId();
        } else {
            // Unknown city names fall back to the logged-in user's city id.
            cityId = UserSession.getUser().getCityId();
        }

        if (fillType == AddressType.movie) {
            TextView title = (TextView) findViewById(R.id.action_bar_title);
            title.setText(R.string.movie);
        }

        // 初始不弹出键盘
        if (fillType == null || (fillType != AddressType.movie && fillContent == null)) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        if (province.equals(city)) {
            provinceView.setText(province);
        } else {
            provinceView.setText(province + city);
        }

        provinceView.setOnClickListener(new AddressSearchClickListener(this));

        // Address mode: the keyword itself is the answer, so no list adapter or item listener is
        // installed.
        if (fillType == null) {

            findBusinessView.setHint(R.string.specific_address);
            findBusinessView.setKeyword(keyword);
        } else {

            findViewById(R.id.re_enter_keyword).setOnClickListener(new AddressClickListener(this));

            switch (fillType) {
                case movie:
                    findBusinessView.setHint(R.string.select_movie_hint);
                    MovieListAdapter movieListAdapter = new MovieListAdapter(findBusinessView.getListView());
                    findBusinessView.setAdapter(movieListAdapter);
                    findBusinessView.setOnItemClickListener(new MovieItemClickListener(this, movieListAdapter));
                    // Movies are not filtered by location, so the province header is hidden.
                    provinceView.setVisibility(View.GONE);
                    break;
                case cinema:
                    findBusinessView.setHint(R.string.select_cinema_hint);
                    CinemaListAdapter cinemaListAdapter = new CinemaListAdapter(findBusinessView.getListView(), cityId);
                    findBusinessView.setAdapter(cinemaListAdapter);
                    findBusinessView.setOnItemClickListener(new CinemaItemClickListener(this, cinemaListAdapter));
                    break;
                case restaurant:
                    findBusinessView.setHint(R.string.select_restaurant_hint);
                    RestaurantListAdapter restaurantListAdapter = new RestaurantListAdapter(findBusinessView.getListView(), city);
                    findBusinessView.setAdapter(restaurantListAdapter);
                    findBusinessView.setOnItemClickListener(new RestaurantItemClickListener(this, restaurantListAdapter));
                    break;
            }

            // Earlier content reopens the detail panel; if parsing yields null the search view
            // stays visible.
            if (fillContent != null) {
                switch (fillType) {
                    case movie:
                        MovieVO movie = GsonUtil.fromJson(fillContent, MovieVO.class);
                        if (movie != null) {
                            showMovie(movie);
                        }
                        break;
                    case cinema:
                        CinemaVO cinema = GsonUtil.fromJson(fillContent, CinemaVO.class);
                        if (cinema != null) {
                            showCinema(cinema);
                        }
                        break;
                    case restaurant:
                        RestaurantVO restaurant = GsonUtil.fromJson(fillContent, RestaurantVO.class);
                        if (restaurant != null) {
                            showRestaurant(restaurant);
                        }
                        break;
                }
            } else {
                if (keyword != null) {
                    findBusinessView.setKeyword(keyword);
                }
            }
        }

        // Registered after the keyword is seeded, so seeding does not reach this watcher.
        findBusinessView.addTextWatcher(new KeywordChangeListener(this));

        updateOkButton();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.address);
    }

    /**
     * In search mode the button is enabled only for a non-empty keyword; with the detail panel
     * showing it is always enabled.
     */
    final void updateOkButton() {
        if (selectedInfoLayout.getVisibility() == View.GONE) {
            okButton.setEnabled(findBusinessView.getKeyword().length() > 0);
        } else {
            okButton.setEnabled(true);
        }
    }

    /**
     * Panel visibility picks the payload: hidden returns the typed keyword, shown returns
     * fillContent. Both forms carry province, city and fillType, which may be null.
     */
    final void finishWithResult() {
        Intent intent = new Intent();
        if (selectedInfoLayout.getVisibility() == View.GONE) {
            String address = findBusinessView.getKeyword();
            intent.putExtra("address_choose_province", province);
            intent.putExtra("address_choose_city", city);

            intent.putExtra("com.netease.lemon.ADDRESS", address);
            intent.putExtra("fill_type", fillType);
        } else {
            intent.putExtra("address_choose_province", province);
            intent.putExtra("address_choose_city", city);
            intent.putExtra("fill_content", fillContent);
            intent.putExtra("fill_type", fillType);
        }
        setResult(RESULT_OK, intent);
        this.exitActivity();
    }
}
