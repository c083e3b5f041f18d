/*
 * Lets the user pick a location: a province and city, plus either a typed address or a movie,
 * cinema or restaurant found through a search list. Initial values come from the intent extras
 * written by start. A province change arriving in onActivityResult goes through refreshLocation,
 * which rebinds the search adapter and then calls resetSearch. The screen is in one of two modes,
 * showing either the search panel or the selected-item panel. updateOkButton and finishWithResult
 * both read the selected panel's visibility to tell the modes apart, and fillContent holds the
 * current selection as JSON for the result.
 */
package com.netease.lemon.ui.createevent;

import android.app.Activity;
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
import com.netease.lemon.util.JsonUtil;
import com.netease.lemon.util.SpanUtil;
import com.netease.lemon.util.StringUtils;
import com.netease.lemon.meta.vo.CinemaVO;
import com.netease.lemon.meta.vo.LemonLocation;
import com.netease.lemon.meta.vo.MovieVO;
import com.netease.lemon.meta.vo.RestaurantVO;
import com.netease.lemon.storage.cache.user.UserStorage;
import com.netease.lemon.storage.prefs.PreferenceStore;
import com.netease.lemon.storage.db.dao.LemonLocationDao;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.ui.eventdetail.GradeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GetAddressActivity extends BaseActivity {
    String province;
    String city;
    private FindBusinessView findBusinessView;
    private LinearLayout selectedInfo;
    /**
     * Numeric city id used by cinema search; it keeps its last value whenever a city lookup fails.
     */
    private long cityId;
    private Button okButton;
    /**
     * Null means free-text address mode with no search adapter; otherwise it selects movie, cinema
     * or restaurant search.
     */
    private FillType fillType;
    /**
     * JSON of the shown item; each show method rewrites it, and finishWithResult returns it when
     * the selected panel is visible.
     */
    private String fillContent;
    private View provinceContainer;
    private TextView provinceAndCityText;
    private String keyword;

    /**
     * The location and specific arguments are stored under the province and city keys, the same
     * keys finishWithResult uses in the result intent.
     */
    public static void start(Activity activity, int requestCode, String location, String specific, String keyword, FillType fillType, String fillContent) {
        Intent intent = new Intent(activity, GetAddressActivity.class);
        intent.putExtra("address_choose_province", location);
        intent.putExtra("address_choose_city", specific);
        intent.putExtra("com.netease.lemon.ADDRESS", keyword);
        intent.putExtra("fill_type", fillType);
        intent.putExtra("fill_content", fillContent);
        intent.putExtra("address_details", true);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.address);
    }

    @Override
    protected void setupActionBar() {
        super.setupActionBar();

        // okButton is assigned only here, so setupActionBar must run before updateOkButton;
        // onCreate calls it right after setContentView, which the lookup here also needs.
        okButton = (Button) findViewById(R.id.action_bar_ok);
        okButton.setVisibility(View.VISIBLE);
        okButton.setOnClickListener(new OkClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 10 is handled; its extras carry the newly
        // chosen province and city. If both are unchanged nothing happens, so the current search
        // and selection survive.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10:
                    String newProvince = data.getExtras().getString("address_choose_province");
                    String newCity = data.getExtras().getString("address_choose_city");

                    if (!newProvince.equals(province) || !newCity.equals(city)) {
                        province = newProvince;

                        // A province name containing 市 is treated as a city in its own right. For
                        // example, choosing 上海市 sets province and city both to 上海市 whatever city
                        // came back, and the label then shows the name once.
                        if (province.contains("市")) {
                            city = province;
                        } else {
                            city = newCity;
                        }

                        refreshLocation();
                    }
                    break;

                default:
            }
        }
    }

    private void refreshLocation() {
        if (province.equals(city)) {
            provinceAndCityText.setText(province);
        } else {
            provinceAndCityText.setText(province + city);
        }

        // Unlike onCreate, there is no fallback to the user's city here: if the city is not found,
        // cityId keeps its previous value.
        LemonLocation location = LemonLocationDao.getInstance().findByCity(city);
        if (location != null) {
            this.cityId = location.getId();
        }

        // Cinema search is keyed by city id and restaurant search by city name; a movie adapter
        // gets no location update.
        BaseSearchAdapter adapter = (BaseSearchAdapter) findBusinessView.getListView().getAdapter();
        if (adapter != null) {
            if (adapter instanceof CinemaSearchAdapter) {
                ((CinemaSearchAdapter) adapter).setCityId(cityId);
            } else if (adapter instanceof RestaurantSearchAdapter) {
                ((RestaurantSearchAdapter) adapter).setCity(city);
            }
        }

        //切换province时重置搜索
        resetSearch();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_address);
        setupActionBar();

        provinceContainer = findViewById(R.id.getAddress_provinceContainer);
        provinceAndCityText = (TextView) findViewById(R.id.province_and_city);
        findBusinessView = (FindBusinessView) findViewById(R.id.find_business_view);
        selectedInfo = (LinearLayout) findViewById(R.id.selected_info);

        province = ActivityResultHelper.getProvince(getIntent());
        city = ActivityResultHelper.getCity(getIntent());
        keyword = ActivityResultHelper.getAddress(getIntent());

        fillType = (FillType) getIntent().getSerializableExtra("fill_type");
        fillContent = getIntent().getStringExtra("fill_content");

        // Falls back to the current user's city id when the passed city has no stored location.
        LemonLocation location = LemonLocationDao.getInstance().findByCity(city);
        if (location != null) {
            this.cityId = location.getId();
        } else {
            this.cityId = UserStorage.getCurrentUser().getCityId();
        }

        if (fillType == FillType.movie) {
            TextView titleView = (TextView) findViewById(R.id.action_bar_title);
            titleView.setText(R.string.movie);
        }

        // && binds tighter than ||, so the keyboard starts hidden in free-text mode and in cinema
        // or restaurant search with no prior selection. Movie mode, and any mode with fillContent,
        // keep the default soft input state.
        if (fillType == null || fillType != FillType.movie && fillContent == null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        if (province.equals(city)) {
            provinceAndCityText.setText(province);
        } else {
            provinceAndCityText.setText(province + city);
        }

        provinceAndCityText.setOnClickListener(new TextClickListener(this));

        if (fillType == null) {
            // 自己输入地址的时候又回到了原来的状态
            findBusinessView.setHint(R.string.specific_address);
            // No adapter is set in this mode, so refreshLocation and resetSearch find a null
            // adapter and skip it.
            findBusinessView.setKeyword(keyword);
        } else {
            // Only the search modes wire up the re-enter control.
            findViewById(R.id.re_enter_keyword).setOnClickListener(new ReEnterClickListener(this));

            // 设置搜索接口
            switch (fillType) {
                case movie:
                    findBusinessView.setHint(R.string.select_movie_hint);
                    MovieSearchAdapter movieAdapter = new MovieSearchAdapter(findBusinessView.getListView());
                    findBusinessView.setAdapter(movieAdapter);
                    findBusinessView.setOnItemClickListener(new MovieItemClickListener(this, movieAdapter));
                    // Movie search hides the province row, and its adapter is built without a
                    // city.
                    provinceContainer.setVisibility(View.GONE);
                    break;
                case cinema:
                    findBusinessView.setHint(R.string.select_cinema_hint);
                    CinemaSearchAdapter cinemaAdapter = new CinemaSearchAdapter(findBusinessView.getListView(), cityId);
                    findBusinessView.setAdapter(cinemaAdapter);
                    findBusinessView.setOnItemClickListener(new CinemaItemClickListener(this, cinemaAdapter));
                    break;
                case restaurant:
                    findBusinessView.setHint(R.string.select_restaurant_hint);
                    RestaurantSearchAdapter restaurantAdapter = new RestaurantSearchAdapter(findBusinessView.getListView(), this.city);
                    findBusinessView.setAdapter(restaurantAdapter);
                    findBusinessView.setOnItemClickListener(new RestaurantItemClickListener(this, restaurantAdapter));
                    break;
            }

            // A prior selection is restored from its JSON and shown in place of the search panel;
            // if parsing yields null, the empty search panel stays. The keyword is used only when
            // there is no prior selection.
            if (fillContent != null) {
                switch (fillType) {
                    case movie:
                        MovieVO movieVO = JsonUtil.fromJson(fillContent, MovieVO.class);
                        if (movieVO != null) {
                            showMovie(movieVO);
                        }
                        break;
                    case cinema:
                        CinemaVO cinemaVO = JsonUtil.fromJson(fillContent, CinemaVO.class);
                        if (cinemaVO != null) {
                            showCinema(cinemaVO);
                        }
                        break;
                    case restaurant:
                        RestaurantVO restaurantVO = JsonUtil.fromJson(fillContent, RestaurantVO.class);
                        if (restaurantVO != null) {
                            showRestaurant(restaurantVO);
                        }
                        break;
                }
            } else if (keyword != null) {
                findBusinessView.setKeyword(keyword);
            }
        }

        // Added after the setKeyword calls above, so those initial texts reach only
        // FindBusinessView's own watcher, not this one.
        findBusinessView.addTextWatcher(new ExtraKeywordWatcher(this));
        //初始化状态
        updateOkButton();
    }

    /**
     * Keeps a most-recent-first history of up to five movies as a JSON array in preferences. An
     * absent or empty entry starts a one-element array. Otherwise every entry with the same id is
     * removed, the movie is put first, and a sixth entry is dropped. For example, stored ids
     * [3,7,9,2,4] plus movie 9 give [9,3,7,2,4], while a new movie 5 gives [5,3,7,9,2].
     */
    private void recordMovieHistory(MovieVO movieVO) {
        String recordMovieHistory = PreferenceStore.getInstance().getString("RECORD_MOVIE_HISTORY");

        if (!StringUtils.isEmpty(recordMovieHistory)) {
            List<MovieVO> movies = new ArrayList<MovieVO>();
            MovieVO[] movieVOs = JsonUtil.fromJson(recordMovieHistory, MovieVO[].class);
            movies.addAll(Arrays.asList(movieVOs));

            // Walks backwards so that removing an entry does not shift the indexes still to be
            // checked.
            for (int index = movies.size() - 1; index >= 0; index--) {
                //移去重复的
                if (movies.get(index).getId() == movieVO.getId()) {
                    movies.remove(index);
                }
            }

            movies.add(0, movieVO);

            if (movies.size() == 6) {
                movies.remove(5);
            }
            PreferenceStore.getInstance().putString("RECORD_MOVIE_HISTORY", JsonUtil.getSerializer().toJson(movies));
        } else {
            PreferenceStore.getInstance().putString("RECORD_MOVIE_HISTORY", JsonUtil.getSerializer().toJson(new MovieVO[]{movieVO}));
        }
    }

    /**
     * Same most-recent-first, five-entry scheme as the movie history, matched on cinema id and
     * stored under its own preference key.
     */
    private void recordCinemaHistory(CinemaVO cinemaVO) {
        String recordCinemaHistory = PreferenceStore.getInstance().getString("RECORD_CINEMA_HISTORY");

        if (!StringUtils.isEmpty(recordCinemaHistory)) {
            List<CinemaVO> cinemas = new ArrayList<CinemaVO>();
            CinemaVO[] cinemaVOs = JsonUtil.fromJson(recordCinemaHistory, CinemaVO[].class);
            cinemas.addAll(Arrays.asList(cinemaVOs));

            for (int i = cinemas.size() - 1; i >= 0; i--) {
                //移去重复的
                if (cinemas.get(i).getId() == cinemaVO.getId()) {
                    cinemas.remove(i);
                }
            }

            cinemas.add(0, cinemaVO);

            if (cinemas.size() == 6) {
                cinemas.remove(5);
            }

            PreferenceStore.getInstance().putString("RECORD_CINEMA_HISTORY", JsonUtil.getSerializer().toJson(cinemas));
        } else {
            PreferenceStore.getInstance().putString("RECORD_CINEMA_HISTORY", JsonUtil.getSerializer().toJson(new CinemaVO[]{cinemaVO}));
        }
    }

    /**
     * Same scheme again, but duplicates are matched on business_id rather than id.
     */
    private void recordRestaurantHistory(RestaurantVO restaurantVO) {
        String recordMovieHistory = PreferenceStore.getInstance().getString("RECORD_RESTAURANT_HISTORY");

        if (!StringUtils.isEmpty(recordMovieHistory)) {
            List<RestaurantVO> restaurantVOs = new ArrayList<RestaurantVO>();
            RestaurantVO[] restaurants = JsonUtil.fromJson(recordMovieHistory, RestaurantVO[].class);
            restaurantVOs.addAll(Arrays.asList(restaurants));

            for (int index = restaurantVOs.size() - 1; index >= 0; index--) {
                //移去重复的
                if (restaurantVOs.get(index).getBusiness_id() == restaurantVO.getBusiness_id()) {
                    restaurantVOs.remove(index);
                }
            }

            restaurantVOs.add(0, restaurantVO);

            if (restaurantVOs.size() == 6) {
                restaurantVOs.remove(5);
            }
            PreferenceStore.getInstance().putString("RECORD_RESTAURANT_HISTORY", JsonUtil.getSerializer().toJson(restaurantVOs));
        } else {
            PreferenceStore.getInstance().putString("RECORD_RESTAURANT_HISTORY", JsonUtil.getSerializer().toJson(new RestaurantVO[]{restaurantVO}));
        }
    }

    /**
     * Fills the shared selected-item views with the cinema, hides the address row when the address
     * is empty, and stores the cinema's JSON in fillContent. Switching the panels puts the screen
     * into selected mode for updateOkButton and finishWithResult. The OK button itself is not
     * refreshed here.
     */
    private void showCinema(CinemaVO cinemaVO) {
        //fill the cinema content view
        TextView nameView = (TextView) findViewById(R.id.selected_name);
        GradeView gradeView = (GradeView) findViewById(R.id.selected_grade);
        TextView addressView = (TextView) findViewById(R.id.selected_address);

        nameView.setText(cinemaVO.getName());
        nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cinema, 0, 0, 0);
        gradeView.setGrade(cinemaVO.getGrade());

        if (!StringUtils.isEmpty(cinemaVO.getAddress())) {
            addressView.setVisibility(View.VISIBLE);
            addressView.setText(getString(R.string.address1) + ": " + cinemaVO.getAddress());
        } else {
            addressView.setVisibility(View.GONE);
        }

        this.fillContent = JsonUtil.getSerializer().toJson(cinemaVO);

        findBusinessView.setVisibility(View.GONE);
        selectedInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the info text from a year line and a lead-actor line; each is left out when its
     * source value is empty.
     */
    private void showMovie(MovieVO movieVO) {
        //fill the movie content view
        TextView nameView = (TextView) findViewById(R.id.selected_name);
        GradeView gradeView = (GradeView) findViewById(R.id.selected_grade);
        TextView inforView = (TextView) findViewById(R.id.selected_address);

        nameView.setText(movieVO.getName());
        nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_movie_activited, 0, 0, 0);
        gradeView.setGrade(movieVO.getGrade());

        String info = "";
        String releaseDate = movieVO.getReleaseDate();
        if (!StringUtils.isEmpty(releaseDate)) {
            // Takes the first four characters only when the date starts with four digits, so
            // 2014-05-01 yields 2014, and a date in any other form gives no year line.
            Pattern yearPattern = Pattern.compile("^\\d{4}");
            Matcher yearMatcher = yearPattern.matcher(releaseDate);
            if (yearMatcher.find()) {
                String ss = releaseDate.substring(yearMatcher.start(), yearMatcher.end());
                info = getString(R.string.label_movieYear) + " : " + ss + "\n";
            }
        }
        if (!StringUtils.isEmpty(movieVO.getActors())) {
            info += getString(R.string.lead_role) + " : " + movieVO.getActors();
        }

        if (!StringUtils.isEmpty(info)) {
            inforView.setText(info);
            inforView.setVisibility(View.VISIBLE);
        } else {
            inforView.setVisibility(View.GONE);
        }

        this.fillContent = JsonUtil.getSerializer().toJson(movieVO);

        findBusinessView.setVisibility(View.GONE);
        selectedInfo.setVisibility(View.VISIBLE);
    }

    private void showRestaurant(RestaurantVO restaurantVO) {
        //fill the restaurant content view
        TextView nameView = (TextView) findViewById(R.id.selected_name);
        GradeView gradeView = (GradeView) findViewById(R.id.selected_grade);
        TextView addressView = (TextView) findViewById(R.id.selected_address);

        nameView.setText(restaurantVO.getName());
        nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_restaurant, 0, 0, 0);
        // The rating is scaled before the cast. For example, 4.5 gives 90.
        gradeView.setGrade((int) (restaurantVO.getAvg_rating() * 20));

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        int avg_price = restaurantVO.getAvg_price();
        float product_score = restaurantVO.getProduct_score();
        float decoration_score = restaurantVO.getDecoration_score();
        float service_score = restaurantVO.getService_score();

        // The stats line appears if the price or any of the three scores is non-zero, and then all
        // four values are shown. For example, price 80 with scores 7.5, 7.0 and 8.0 shows the
        // per-capita label with ¥80 in orange, then taste 7.5, condition 7.0 and service 8.0. The
        // line ends in a newline that comes before the address.
        if (avg_price != 0 || product_score != 0 || decoration_score != 0 || service_score != 0) {
            spannableStringBuilder
                    .append(getString(R.string.per_capita)).append(" ")
                    .append(SpanUtil.coloredText(getResources().getColor(R.color.orange),
                            "¥" + avg_price)).append(" ")
                    .append(getString(R.string.taste)).append(" ")
                    .append(String.valueOf(product_score)).append(" ")
                    .append(getString(R.string.condition)).append(" ")
                    .append(String.valueOf(decoration_score)).append(" ")
                    .append(getString(R.string.service)).append(" ")
                    .append(String.valueOf(service_score)).append("\n");
        }

        if (!StringUtils.isEmpty(restaurantVO.getAddress())) {
            spannableStringBuilder.append(getString(R.string.address1)).
                    append(": ").
                    append(restaurantVO.getAddress());
        }

        // With every value at zero and no address, the builder stays empty and the row is hidden.
        if (spannableStringBuilder.length() > 0) {
            addressView.setVisibility(View.VISIBLE);
            addressView.setText(spannableStringBuilder);
        } else {
            addressView.setVisibility(View.GONE);
        }

        this.fillContent = JsonUtil.getSerializer().toJson(restaurantVO);

        findBusinessView.setVisibility(View.GONE);
        selectedInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the keyword and the adapter's results, switches back to the search panel, focuses the
     * input and asks for the soft keyboard. fillContent is not cleared, but finishWithResult
     * ignores it while the selected panel is hidden. Because the keyword is now empty, the closing
     * updateOkButton disables OK.
     */
    final void resetSearch() {
        // Passes an empty string rather than null, because setKeyword ignores null.
        findBusinessView.setKeyword("");

        BaseSearchAdapter adapter = (BaseSearchAdapter) findBusinessView.getListView().getAdapter();
        if (adapter != null) {
            adapter.reset();
        }

        selectedInfo.setVisibility(View.GONE);
        findBusinessView.setVisibility(View.VISIBLE);

        EditText editText = findBusinessView.getEditText();
        editText.requestFocus();

        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

        updateOkButton();
    }

    /**
     * In search mode the keyword is trimmed first, so text of only spaces leaves OK disabled while
     * " a " enables it; with a selection shown, OK is always enabled.
     */
    final void updateOkButton() {
        if (selectedInfo.getVisibility() == View.GONE) {
            okButton.setEnabled(findBusinessView.getKeyword().trim().length() > 0);
        } else {
            okButton.setEnabled(true);
        }
    }

    /**
     * Search mode returns the trimmed keyword under the address key and no fill_content; selected
     * mode returns fillContent and no keyword. Both carry province, city and fillType, which is
     * null in free-text mode.
     */
    final void finishWithResult() {
        Intent intent = new Intent();
        if (selectedInfo.getVisibility() == View.GONE) {
            String keyword = findBusinessView.getKeyword().trim();
            intent.putExtra("address_choose_province", province);
            intent.putExtra("address_choose_city", city);
            intent.putExtra("com.netease.lemon.ADDRESS", keyword);
            intent.putExtra("fill_type", fillType);
        } else {
            intent.putExtra("address_choose_province", province);
            intent.putExtra("address_choose_city", city);
            intent.putExtra("fill_content", fillContent);
            intent.putExtra("fill_type", fillType);
        }
        setResult(RESULT_OK, intent);
        closeActivity();
    }
}
