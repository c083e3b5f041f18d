/*
 * Channel home page that shows a channel header and the channel's future events, filtered by
 * channel type. onCreateView reads the calendar, channel, subject and page-in arguments, and
 * loadChannel looks up the channel; ChannelLoadCallback then attaches the header, calls
 * bindChannel and wires the return bar and header buttons. bindFilter chooses the filter for the
 * channel type (city, horoscope sign or school info), and updateFilter writes it into filterJson
 * and starts loading. requestData fetches events with that filter, and createLoader reads them
 * back from the cache under a key built from calendarId and filterJson. Results from the
 * horoscope, location and school-timetable screens return through onActivityResult and run
 * updateFilter again.
 */
package com.netease.lemon.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.adapter.EventCursorAdapter;
import com.netease.lemon.adapter.UniqueDayEventCursorAdapter;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.app.SessionStore;
import com.netease.lemon.db.dao.CalendarEventDao;
import com.netease.lemon.db.dao.LemonLocationDao;
import com.netease.lemon.exception.ErrorCodeException;
import com.netease.lemon.loader.KeyedCursorLoader;
import com.netease.lemon.meta.vo.ChannelVO;
import com.netease.lemon.meta.vo.LemonLocation;
import com.netease.lemon.meta.vo.calendar.CalendarType;
import com.netease.lemon.storage.account.ChannelCache;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.subscription.ChannelLookupRequestor;
import com.netease.lemon.storage.subscription.GetSuggestChannelRequestor;
import com.netease.lemon.storage.event.request.FilteredFutureEventsRequestor;
import com.netease.lemon.storage.image.ImageRequestor;
import com.netease.lemon.storage.request.basic.LocationRequestor;
import com.netease.lemon.storage.user.GetUserRequestor;
import com.netease.lemon.util.EventActionHelper;
import com.netease.lemon.util.EventViewHelper;
import com.netease.lemon.util.NetworkUtil2;
import com.netease.lemon.util.ToastUtil;

import java.util.HashMap;

/**
 * @describe 频道主页
 */
public class ChannelHomeEventsListFragment extends BaseListFragment<Boolean> {

    /**
     * Sends follow and unfollow requests for this channel; it is created in onCreateView from
     * activity2.
     */
    protected EventActionHelper locationHelper = null;
    private int tagHash = ChannelHomeEventsListFragment.class.getSimpleName().hashCode();
    private LinearLayout eventList;
    private TextView noDataText;
    /**
     * Comes from the arguments. CalendarListCallback may replace it with the school-timetable
     * calendar id, and it is part of every cache key.
     */
    long calendarId;
    long channelId;
    private String subject;
    /**
     * Filter sent with event requests and embedded in the cache key. updateFilter adds a key to
     * it, and bindFilter can replace it with the channel's own filter JSON.
     */
    org.json.JSONObject filterJson = new org.json.JSONObject();

    TextView fansCountText;

    TextView filterText;
    private TextView followText;
    private TextView unfollowText;
    private ImageView followIcon;
    private ImageView unfollowIcon;

    /**
     * Inflated in onCreateView but added to the list only by ChannelLoadCallback; bindChannel and
     * bindFilter look up its child views.
     */
    View headerView;

    /**
     * Null until bindChannel sets it from the channel; updateFilter, onDataLoaded and loadMore
     * branch on it.
     */
    CalendarType calendarType;
    private String channelName, channelSummary, fansCount , likedCount;
    /**
     * Starts from the channel's value and is flipped by FollowClickListener and by a successful
     * school-timetable login result.
     */
    boolean followed;
    long geoId;
    // 页面展现的城市
    String cityName;
    /**
     * City shown before the location picker opened; LocationPickClickListener sets it and
     * onActivityResult compares it to decide whether cached events must be cleared.
     */
    String lastCityName;
    String title;
    /**
     * Local paging state for school timetables, 20 rows per page; onDataLoaded sets it and
     * loadMore advances it.
     */
    private int pageIndex = 1;
    private int pageCount = 0;
    private String pageIn2;
    String provinceName;
    String logoUrl;
    /**
     * Hosting activity cached in onCreateView; ReturnBarController sets it again and
     * BackBlockClickListener finishes it.
     */
    Activity activity2;
    private Resources resources2;
    /**
     * Created by ChannelLoadCallback once the channel is bound.
     */
    ReturnBarController actionBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The fragment expects its arguments bundle to hold these keys; a missing long reads as 0
        // and a missing string as null.
        calendarId = getArguments().getLong("event_calendar_id");
        channelId = getArguments().getLong("event_channel_id");
        subject = getArguments().getString("event_subject");
        pageIn2 = getArguments().getString("page_fragment_in");
        activity2 = getActivity();
        resources2 = getResources();

        LayoutInflater taskInflater = activity2.getLayoutInflater();
        // Inflated with no parent; it only becomes part of the list when ChannelLoadCallback
        // succeeds.
        headerView = taskInflater.inflate(R.layout.channel_home_header, null);
        locationHelper = new EventActionHelper(activity2);

        // eventList, noDataText and loadingBar are looked up in the activity layout, not in the
        // fragment's own view.
        eventList = (LinearLayout) activity2.findViewById(R.id.channel_home_event_list);
        filterText = (TextView) headerView.findViewById(R.id.channel_filter_text);
        noDataText = (TextView) activity2.findViewById(R.id.no_data);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        loadingBar = (ProgressBar) activity2.findViewById(R.id.loading_progressbar);
        // The loading bar is shown at once; onDataLoaded hides it when no events arrive.
        loadingBar.setVisibility(View.VISIBLE);

        // Cached calendar events are cleared only when the network is available; offline, the
        // stored events are kept.
        if (NetworkUtil2.isNetworkAvailable(LemonApplication.getLemonApp())) {
            CalendarEventDao.getInstance().clearAll();
        }
        // The lookup is asynchronous, so header binding and the first filtered load happen later
        // in ChannelLoadCallback.
        loadChannel();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 comes from LocationPickClickListener and code 4 from FollowClickListener's
        // school-timetable login; results with other codes or without RESULT_OK are ignored.
        switch (requestCode) {
            // 星座选择
            case 0:
                if (resultCode == activity2.RESULT_OK) {
                    // 显示loading
                    loadingBar.setVisibility(View.VISIBLE);
                    noDataText.setVisibility(View.GONE);

                    String f = data.getStringExtra("horoscope_choosed");
                    filterText.setText(f);
                    // The chosen sign becomes the subject, which updateFilter turns into the
                    // horoscope code in filterJson.
                    subject = f;
                    loader = null;
                    updateFilter();
                }
                break;

            // 地点选择
            case 1:
                if (resultCode == activity2.RESULT_OK) {
                    // 显示loading
                    loadingBar.setVisibility(View.VISIBLE);
                    noDataText.setVisibility(View.GONE);

                    cityName = data.getStringExtra("address_choose_city");
                    LemonLocationDao lemonLocationDao = LemonLocationDao.getInstance();
                    // The chosen city name is expected to exist in the location table; its parent
                    // gives the province.
                    LemonLocation selectedGeo = lemonLocationDao.getByName(cityName);
                    geoId = selectedGeo.getId();
                    LemonLocation selectedProvince = lemonLocationDao.getById(geoId).getParent();
                    provinceName = selectedProvince.getName();
                    // When the parent location is named "中国", the city stands in as its own
                    // province name.
                    provinceName = provinceName.equals("中国") ? cityName : provinceName;

                    filterText.setText(cityName);

                    // A new city sets the location_changed session flag and drops cached events
                    // fetched for the old city; lastCityName has to be set by
                    // LocationPickClickListener before the picker opens.
                    if (!lastCityName.equals(cityName)) {
                        SessionStore.getInstance().put("location_changed", true);
                        CalendarEventDao.getInstance().clearAll();
                    } else {
                        SessionStore.getInstance().put("location_changed", false);
                    }
                    listView.resetHeader();
                    loader = null;
                    updateFilter();
                    // For a followed channel, the follow is sent again with the new filter and
                    // the count in fansCountText is reloaded.
                    if (followed) {
                        locationHelper.followChannel(channelId, calendarId, fansCountText, filterJson);
                    }
                }
                break;

            // 学程关注
            case 4:
                if (resultCode == activity2.RESULT_OK) {
                    // 显示loading
                    loadingBar.setVisibility(View.VISIBLE);
                    noDataText.setVisibility(View.GONE);

                    // A successful timetable login means the channel is now followed, so the state
                    // is toggled and shown.
                    followed = !followed;
                    showFollowed();
                    // School info is requested again to refill filterText. The channel cache is
                    // emptied before GetSuggestChannelRequestor reloads the list for
                    // CalendarListCallback.
                    requestStudentInfo(true);
                    ChannelCache.setChannels(null);
                    GetSuggestChannelRequestor.load(new CalendarListCallback(this));
                }
                break;
        }
    }

    @Override
    protected EventCursorAdapter createAdapter() {
        // The adapter gets this fragment and the page-in argument; its cursor is supplied later.
        return new UniqueDayEventCursorAdapter(this, null, getPageIn());
    }

    @Override
    protected boolean shouldShowEmptyView() {
        // The base empty view is suppressed because onDataLoaded shows noDataText itself.
        return false;
    }

    @Override
    protected String getPageIn() {
        // Returns the page_fragment_in argument, which is null when the caller did not pass it.
        return pageIn2;
    }

    @Override
    protected HashMap<Long, Long> getIdMap() {
        return CalendarEventDao.getInstance().getLikedMap();
    }

    @Override
    protected boolean isDirectUpdate() {
        return false;
    }

    @Override
    protected void initPageIn() {
        // The list view gets a fixed page-in tag, while getPageIn returns the argument value used
        // by the adapter.
        listView.setPageIn("fragment_page_in_channel_home");
    }

    /**
     * 执行远程请求，查看频道信息
     */
    private void loadChannel() {
        // 清除频道缓存
        ChannelCache.setSecondaryChannels(null);
        ChannelCache.setChannels(null);
        ChannelLoadCallback channelLoadCallback = new ChannelLoadCallback(this);
        // On success ChannelLoadCallback calls bindChannel; on error it only logs, and the header
        // is never attached.
        ChannelLookupRequestor.lookup(calendarId, channelId, channelLoadCallback);
    }

    /**
     * 频道信息绑定
     */
    void bindChannel(ChannelVO channel) {
        TextView pageTitle = (TextView) headerView.findViewById(R.id.page_title);
        TextView channelTitle = (TextView) headerView.findViewById(R.id.channel_title);
        TextView channelSummaryText = (TextView) headerView.findViewById(R.id.channel_summary);
        TextView timelineLikedText = (TextView) headerView.findViewById(R.id.channel_receive_like);
        // Kept as a field because follow and unfollow requests are given this view to update the
        // fan count.
        fansCountText = (TextView) headerView.findViewById(R.id.channel_fans_count);

        ImageView channelLogo = (ImageView) headerView.findViewById(R.id.channel_icon);
        LinearLayout followField = (LinearLayout) headerView.findViewById(R.id.channel_follow);
        LinearLayout fansField = (LinearLayout) headerView.findViewById(R.id.channel_fans);
        followText = (TextView) headerView.findViewById(R.id.channel_follow_text);
        unfollowText = (TextView) headerView.findViewById(R.id.channel_unfollow_text);
        followIcon = (ImageView) headerView.findViewById(R.id.channel_follow_icon);
        unfollowIcon = (ImageView) headerView.findViewById(R.id.channel_unfollow_icon);

        channelName = channel.getName();
        title = channel.getName();
        channelSummary = channel.getSummary();
        // followed is reset from the server value each time the channel is bound.
        followed = channel.isFollowed();
        logoUrl = channel.getLogo();
        calendarType = channel.getType();
        // Counts are shown as plain integers, e.g. a follow count of 1250 displays as "1250".
        fansCount = Integer.toString(channel.getCounts().getFollowCount());
        likedCount = Integer.toString(channel.getCounts().getLikedCount());
        pageTitle.setText(title);
        channelTitle.setText(channelName);
        channelSummaryText.setText(channelSummary);
        timelineLikedText.setText(likedCount);
        fansCountText.setText(fansCount);
        ImageRequestor.load(logoUrl, channelLogo);

        // bindFilter starts the first event load directly or through LocationCallback for every
        // type except the default case; it reads calendarType, which was set just above.
        bindFilter(channel);

        // The follow views were found above, which showFollowed and showUnfollowed rely on.
        if (followed) {
            showFollowed();
        } else {
            showUnfollowed();
        }

        // logo，关注，粉丝
        channelLogo.setOnClickListener(new ChannelLogoClickListener(this));
        followField.setOnClickListener(new FollowClickListener(this));
        fansField.setOnClickListener(new FansClickListener(this, channel));
    }

    /**
     * 显示未关注状态
     */
    final void showUnfollowed() {
        // Uses the views found in bindChannel; if called before bindChannel they are still null.
        followText.setVisibility(View.GONE);
        unfollowText.setVisibility(View.VISIBLE);
        followIcon.setVisibility(View.GONE);
        unfollowIcon.setVisibility(View.VISIBLE);
    }

    /**
     * 显示已关注状态
     */
    final void showFollowed() {
        followText.setVisibility(View.VISIBLE);
        unfollowText.setVisibility(View.GONE);
        followIcon.setVisibility(View.VISIBLE);
        unfollowIcon.setVisibility(View.GONE);
    }

    /**
     * 绑定过滤器
     */
    private void bindFilter(ChannelVO channel) {
        // Looks up the same header view again that onCreateView already stored.
        filterText = (TextView) headerView.findViewById(R.id.channel_filter_text);
        LinearLayout filterField = (LinearLayout) headerView.findViewById(R.id.filter_field);
        ImageView filterIcon = (ImageView) headerView.findViewById(R.id.channel_filter_icon);

        CalendarType calendarType = channel.getType();
        // Activity and Recruitment filter by city and Horoscope by sign; SchoolTable shows school
        // info instead. Any other type gets no filter and starts no load here.
        switch (calendarType) {
            case Activity:
            case Recruitment:
                try {
                    // 调用百度定位
                    if (channel.getFilter().equals("geoid")) {
                        LocationRequestor.locate(new LocationCallback(this));
                    } else {
                        // The channel's filter replaces filterJson entirely, e.g. {"geoid":123}
                        // gives geoId 123. A missing geoid key throws JSONException, which is
                        // caught below and also skips the icon and picker setup.
                        filterJson = new org.json.JSONObject(channel.getFilter());
                        if (filterJson != null) {
                            geoId = filterJson.getLong("geoid");
                            LemonLocation curGeo = LemonLocationDao.getInstance().getById(geoId);
                            // An id not found locally leaves cityName and filterText unchanged,
                            // but the load still runs with that geoId.
                            if (curGeo != null) {
                                cityName = curGeo.getName();
                                LemonLocation selectedProvince = curGeo.getParent();
                                provinceName = selectedProvince.getName();
                                provinceName = provinceName.equals("中国") ? cityName : provinceName;

                                filterText.setText(cityName);
                            }
                        }
                        updateFilter();
                    }

                    filterIcon.setImageResource(R.drawable.ic_btn_location);
                    filterField.setOnClickListener(new LocationPickClickListener(this));
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
                break;

            case Horoscope:
                // When the subject equals the generic horoscope title, the capricornus title is
                // used as the default sign.
                if (subject.equals(resources2.getString(R.string.title_horoscope_subject))) {
                    subject = resources2.getString(R.string.title_horoscope_capricornus);
                }
                filterText.setText(subject);
                filterIcon.setImageResource(R.drawable.ic_pull_down);
                // 星座选择
                filterField.setOnClickListener(new FilterClickListener(this));
                updateFilter();
                break;

            case SchoolTable:
                // Timetables have no picker; the filter text instead shows the school info that
                // UniversityInfoCallback fills in.
                filterIcon.setVisibility(View.GONE);
                requestStudentInfo(true);
                updateFilter();
                break;

            default:
                break;
        }
    }

    /**
     * 更新过滤器
     */
    protected void updateFilter() {
        try {
            // put overwrites an existing key, so repeated changes keep a single geoid or horoscope
            // entry. SchoolTable and other types leave filterJson as it is.
            switch (calendarType) {
                case Activity:
                case Recruitment:
                    filterJson.put("geoid", geoId);
                    break;
                case Horoscope:
                    // The sign name is converted to the numeric code sent with the request.
                    int constellationType = EventViewHelper.getConstellationCode(subject);
                    filterJson.put("horoscope", constellationType);
                    break;
                default:
                    break;
            }
        } catch (org.json.JSONException e) {
            Log.e("ChannelHomeEventsListFragment",
                    "Filed to new filter JSONObject");
        }
        // startLoad runs even if the put failed, using whatever filterJson already holds.
        startLoad();
    }

    @Override
    protected void requestData(boolean pull, Callback<Boolean> callback) {
        // Requests future events for calendarId with the current filterJson and pull flag, and
        // reports through the given callback.
        FilteredFutureEventsRequestor.request(calendarId, filterJson, pull, 7, callback);
    }

    @Override
    protected void onDataLoaded(Boolean newData) {
        // false means no events: noDataText is shown, the loading bar is hidden and isLoading is
        // cleared, without calling the base method.
        if (!newData) {
            noDataText.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
            isLoading = false;
        } else {
            if (calendarType == CalendarType.SchoolTable) {
                // Timetable results are paged locally at 20 rows each; 20 or fewer rows keep the
                // full cursor.
                int listCount = adapter.getCount();

                // 当课表的事件条数大于20条的时候，默认加载前20条
                if (listCount > 20) {
                    // Ceiling division, e.g. 45 rows gives 45 / 20 = 2 plus 1 for the remaining 5,
                    // so pageCount is 3.
                    pageCount = listCount / 20;
                    if (listCount % 20 != 0)
                        pageCount++;
                    pageIndex = 1;

                    // load first page
                    String key = buildCacheKey(calendarId, filterJson);
                    // The first page is rows 0 to 19, read under the same key createLoader uses.
                    Cursor cursor = CalendarEventDao.getInstance().queryPage(key, 0, 20);
                    adapter.swapCursor(cursor);
                }
            }
            // The base handler runs after the cursor swap.
            super.onDataLoaded(newData);
            noDataText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onLoadFailed(Exception e) {
        super.onLoadFailed(e);
        if (e != null && e instanceof ErrorCodeException) {
            int code = ((ErrorCodeException) e).getCode();
            // Error code 1 shows the network-not-accessible toast; other codes and exception types
            // add nothing here.
            if (code == 1) {
                ToastUtil.showToastResource(R.string.network_not_accessable);
            }
        }
    }

    @Override
    protected android.support.v4.content.Loader<Cursor> createLoader() {
        // Same key as the paging queries, so a change to calendarId or filterJson leads to a
        // different cached result set.
        String key = buildCacheKey(calendarId, filterJson);
        return new KeyedCursorLoader(getActivity(), key);
    }

    /**
     * 构造缓存查询Key
     *
     * @param calendarId 日历ID
     * @param filter     过滤条件
     * @return 构造的缓存查询Key
     */
    private String buildCacheKey(Long calendarId, org.json.JSONObject filter) {
        // The key is calendarId, a dash, then a colon and the filter JSON, e.g. 42 with
        // {"geoid":5} gives 42-:{"geoid":5}; a null filter gives 42-.
        StringBuilder builder = new StringBuilder();
        builder.append(calendarId).append("-");

        if (filter != null) {
            builder.append(":").append(filter.toString());
        }
        return builder.toString();
    }

    @Override
    protected void loadMore() {
        // Timetables page through the local cache, and other types use the base class's loadMore.
        if (calendarType == CalendarType.SchoolTable) {
            // isLoading blocks overlapping calls until a posted runnable clears it.
            if (!isLoading) {
                isLoading = true;
                if (calendarType == CalendarType.SchoolTable) {
                    // pageCount counts the pages left. With 3 pages, the first call leaves 2 and
                    // shows rows 0 to 39, the second leaves 1 and shows 0 to 59, and the third
                    // reaches 0 and stops load-more; 20 or fewer rows stop on the first call.
                    pageCount--;
                    if (pageCount > 0) {
                        pageIndex++;
                        String key = buildCacheKey(calendarId, filterJson);
                        // 默认加载前 pageIndex * 20项数据
                        Cursor cursor = CalendarEventDao.getInstance().queryPage(key,
                                0, pageIndex * 20);
                        adapter.swapCursor(cursor);
                        // The list updates are posted to the handler so they run after this call
                        // returns.
                        handler.post(new EnableLoadMoreRunnable(this));
                    } else {
                        handler.post(new StopRefreshRunnable(this));
                    }
                }
            }
        } else {
            super.loadMore();
        }
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return false;
    }

    /**
     * 绑定headerView的返回按钮和标题
     */
    final void bindHeaderButtons() {
        // The back button and the page title both finish the activity.
        ImageButton backButton = (ImageButton) headerView.findViewById(R.id.back);
        backButton.setOnClickListener(new BackClickListener(this));

        TextView pageTitle = (TextView) headerView.findViewById(R.id.page_title);
        pageTitle.setOnClickListener(new TitleClickListener(this));
    }

    /**
     * 课表频道下获取用户信息（包括学校信息）
     */
    private void requestStudentInfo(boolean sync) {
        UniversityInfoCallback callback = new UniversityInfoCallback(this);
        // The sync flag is passed through, and UniversityInfoCallback writes the school name into
        // filterText.
        GetUserRequestor.requestUser(sync, callback);
    }
}
