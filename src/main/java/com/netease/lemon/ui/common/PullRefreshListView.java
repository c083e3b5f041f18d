/*
 * ListView with a pull-down header that triggers refresh and a pull-up footer that triggers
 * load-more, reporting both through RefreshListener. onTouchEvent turns vertical drags into
 * header-height or footer-margin changes, damped by 1.8. On release it decides whether to start an
 * action, then animates the view back through scroller and the handler. The caller ends each
 * action with stopRefresh or stopLoadMore, which clear the flags that block repeat triggers.
 * pageIn keys the last refresh time, which is saved in PreferenceStore and shown in the header.
 */
package com.netease.lemon.ui.common;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.storage.pref.PreferenceStore;
import com.netease.lemon.util.DateUtils;

import java.util.Date;

/**
 * 自定义实现可刷新的ListView。改写自XListView
 */
public class PullRefreshListView extends ListView {
    /**
     * 自动刷新滚动控制器
     */
    Scroller autoScroller;

    Scroller scroller; // used for scroll back

    GestureScrollListener gestureScrollListener;

    private GestureDetector gestureDetector;

    /**
     * Records whether scroller is currently animating the header or the footer back.
     */
    ScrollBackType scrollState = ScrollBackType.SCROLLBACK_NORMAL;

    /**
     * -1 marks that no touch position is recorded yet; it is reset on release.
     */
    private float lastY = -1;

    /**
     * Y of the first move in a gesture, used on release to tell the overall drag direction.
     */
    private float initialY = -1;

    private PreferenceStore pageTimeStorage;
    
    private boolean loadMoreEnabled;

    private boolean pullRefreshEnabled = true;

    private String pageIn;

    // 正在加载更多
    private boolean loadingMore;

    private boolean footerAdded;

    /**
     * True from the refresh trigger until stopRefresh. It blocks a second refresh and keeps the
     * header at full height.
     */
    private boolean refreshActive = false;

    private RefreshListener listener;

    RelativeLayout headerContent;

    RefreshHeader headerView;

    private TextView headerTimeView;

    /**
     * Full header height, used as the pull threshold and as the height held while refreshing.
     */
    int headerHeight;

    RefreshFooter footerView;

    /**
     * 程序自动刷新
     */
    boolean autoRefreshing = false;

    Handler handler = new ScrollHandler(this);

    public PullRefreshListView(Context context) {
        super(context);
        init(context);
    }

    public PullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setOnGestureScrollListener(GestureScrollListener gestureScrollListener) {
        this.gestureScrollListener = gestureScrollListener;
    }

    private void init(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());

        // 线性插值器
        autoScroller = new Scroller(context, new LinearInterpolator());

        gestureDetector = new GestureDetector(context, new GestureCallback(this));

        pageTimeStorage = PreferenceStore.getInstance(context);

        // init header view
        headerView = new RefreshHeader(context);
        headerContent = (RelativeLayout) headerView.findViewById(R.id.xlistview_header_content);
        headerTimeView = (TextView) headerView.findViewById(R.id.xlistview_header_time);
        addHeaderView(headerView);

        // init footer view
        footerView = new RefreshFooter(context);

        // init header height
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added once, before the first adapter is set; later setAdapter calls skip
        // it.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        if (!pullRefreshEnabled) { // disable, hide the content
            headerContent.setVisibility(View.INVISIBLE);
        } else {
            headerContent.setVisibility(View.VISIBLE);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        loadMoreEnabled = enable;
        if (!loadMoreEnabled) {
            // 首页或附近页面上仍显示底部视图
            if(!TextUtils.isEmpty(pageIn) && (pageIn.equals("fragment_page_in_home") || pageIn.equals("fragment_page_in_nearby"))){
                footerView.show();
                footerView.setState(FooterState.STATE_NORMAL);
                footerView.setOnClickListener(null);
            }else{
                footerView.hide();
                footerView.setOnClickListener(null);
            }
        } else {
            loadingMore = false;
            footerView.show();
            footerView.setState(FooterState.STATE_NORMAL);
            // both "pull up" and "click" will invoke load more.
            footerView.setOnClickListener(new LoadMoreClickListener(this));
        }
    }

    public void stopRefresh() {
        autoRefreshing = false;
        footerView.setUpdateState(true);
        if (refreshActive) {
            refreshActive = false;
            resetHeader();
        }
        // The time is stored under the page key so that updateHeaderTime can show it on the next
        // drag.
        if (pageIn != null) {
            pageTimeStorage.save(pageIn, DateUtils.formatDate(new Date()));
        }
    }

    public void stopLoadMore(boolean hasMore) {
        loadingMore = false;
        if (hasMore) {
            footerView.setState(FooterState.STATE_NORMAL);
        } else {
            footerView.setPageIn(pageIn);
            footerView.setState(FooterState.STATE_NO_MORE_DATA);
        }
    }

    public void updateHeaderTime() {
        if (pageIn != null) {
            String timeState = DateUtils.formatTime(pageTimeStorage.getTime(pageIn), 0L);
            headerTimeView.setText(" " + timeState);
        }
    }

    public void setPageIn(String currentPageIn) {
        pageIn = currentPageIn;
    }

    private void updateHeaderHeight(float delta) {
        int newHeight = (int) delta + headerView.getVisibleHeight();
        headerView.setVisibleHeight(newHeight);
        if (pullRefreshEnabled && !refreshActive) { // 未处于刷新状态，更新箭头
            // Past the full header height the header switches to the ready state, meaning a
            // release will refresh.
            if (headerView.getVisibleHeight() > headerHeight) {
                headerView.setState(HeaderState.STATE_READY);
            } else {
                headerView.setState(HeaderState.STATE_NORMAL);
            }
        }
        setSelection(0); // scroll to top each time
    }

    private void resetHeader() {
        int height = headerView.getVisibleHeight();
        if (height == 0)
            return;
        // While refreshing, a header at or below full height stays put; above that, it shrinks
        // back to full height, and otherwise to zero. For example, height 300 with headerHeight
        // 200 while refreshing animates by -100 over 400 ms.
        if (refreshActive && height <= headerHeight) {
            return;
        }
        int finalHeight = 0; // 默认高度为零
        if (refreshActive && height > headerHeight) {
            finalHeight = headerHeight; // 如果显示刷新中，则高度是总高度
        }

        scrollState = ScrollBackType.SCROLLBACK_HEADER;
        scroller.startScroll(0, height, 0, finalHeight - height, 400);
        handler.sendEmptyMessage(1);
    }

    private void updateFooterMargin(float mar) {
        int bottomMargin = footerView.getBottomMargin() + (int) mar;
        if (loadMoreEnabled && !loadingMore) { // 未加载更多状态
            if (bottomMargin > 50) { // 推动的高度比50大时，更新箭头并准备刷新
                footerView.setState(FooterState.STATE_READY);
            } else {
                footerView.setState(FooterState.STATE_NORMAL);
            }
        }
        footerView.setBottomMargin(bottomMargin);
    }

    private void resetFooter() {
        int bottomMargin = footerView.getBottomMargin();
        // Animates the margin from its current value down to 0.
        if (bottomMargin > 0) {
            scrollState = ScrollBackType.SCROLLBACK_FOOTER;
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
            handler.sendEmptyMessage(1);
        }
    }

    final void startLoadMore() {
        loadingMore = true;
        footerView.setState(FooterState.STATE_LOADING);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without an adapter the pull handling is skipped, since it reads the adapter's count.
        if (getAdapter() == null) {
            return super.onTouchEvent(ev);
        }

        gestureDetector.onTouchEvent(ev);

        updateHeaderTime();

        // A move can arrive without a recorded down, so the first event seeds lastY.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (initialY == -1) {
                    initialY = ev.getRawY();
                }
                final float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header grows at the top when pulling down or while it is already visible.
                // The 1.8 damping turns a 90 px drag into 50 px of height.
                if (getFirstVisiblePosition() == 0
                        && pullRefreshEnabled
                        && (headerView.getVisibleHeight() > 0 || deltaY > 0)) {
                    // adjusting original header's height
                    updateHeaderHeight(deltaY / 1.8f);
                } else if (getLastVisiblePosition() == getAdapter().getCount() - 1
                                && loadMoreEnabled
                        && (footerView.getBottomMargin() > 0 || deltaY < 0)) {
                    // The footer margin grows by the upward drag with its sign flipped, using the
                    // same damping.
                    updateFooterMargin(-deltaY / 1.8f);
                }
                break;
            default:
                // Any action other than down and move, such as up or cancel, ends the gesture. dy
                // is measured from the first move, not from the down.
                final float dy = ev.getRawY() - initialY;
                initialY = -1;
                lastY = -1; // 清除初始位置
                // 拉动到列表尾部
                if (getLastVisiblePosition() == getAdapter().getCount() - 1
                        && dy < 0) {
                    // Load-more needs a margin over 50 px and no load in progress; the footer
                    // springs back either way.
                    if (loadMoreEnabled && footerView.getBottomMargin() > 50 && !loadingMore) {
                        startLoadMore();
                    }
                    resetFooter();
                // 拉动到列表头部
                } else if (getFirstVisiblePosition() == 0
                        && dy > 0) {
                    // Refresh fires once per pull beyond full header height, and refreshActive
                    // stays set until stopRefresh.
                    if (pullRefreshEnabled && headerView.getVisibleHeight() > headerHeight && !refreshActive) {
                        refreshActive = true;
                        headerView.setState(HeaderState.STATE_REFRESHING);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    }
                    resetHeader();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void scrollToTop() {
        setSelection(0);
    }

    public void setXListViewListener(RefreshListener l) {
        listener = l;
    }

    public void startRefresh() {
        setSelection(0); // 滚动到顶部
        autoRefreshing = true;
        headerView.setState(HeaderState.STATE_NORMAL); // reset header view state
        refreshActive = true;
        headerView.setState(HeaderState.STATE_REFRESHING);
        // Unlike a manual pull, the refresh state is set first and the header is opened by
        // autoScroller via handler message 2. listener.onRefresh is not called here.
        autoScroller.startScroll(0, 0, headerHeight, 0, 250);
        handler.sendEmptyMessage(2);
        // 通知主界面的更新
        if (gestureScrollListener != null) {
            gestureScrollListener.onScroll(-1.0F);
        }
    }

    /**
     * 获取竖向滚动条的刻度
     * @return 在[0, 1]范围内浮点数
     */
    public double getScrollRatioForClock() {
        // Offset divided by range; a range of 0 gives NaN or infinity.
        return computeVerticalScrollOffset()*1.0/computeVerticalScrollRange();
    }

    /**
     * 返回滚动条刻度对应位置上的可见元素索引
     * @param scrollRatio 在[0,1]之间的浮点数
     * @return 元素索引
     */
    public int getPositionByScrollRatio(double scrollRatio) {
        // Target y is the list height minus the toolbar, times the current ratio plus scrollRatio;
        // for example, (1000 - 100) times (0.2 + 0.3) gives y 450. The visible child spanning y
        // gives the adapter position, or 0 if no child does.
        int y = (int) ((getMeasuredHeight() - getResources().getDimension(R.dimen.home_toolbar_height))
                * (computeVerticalScrollOffset()*1.0/ computeVerticalScrollRange() + scrollRatio));
        int pos;
        int childCount = getChildCount();
        pos = 0;
        for (int i = 0; i < childCount; i ++) {
            View childView = getChildAt(i);
            if (childView.getTop() <= y && childView.getBottom() >= y) {
                pos = getFirstVisiblePosition() + i;
                break;
            }
        }
        return pos;
    }
}
