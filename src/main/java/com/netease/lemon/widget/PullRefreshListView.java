/*
 * A ListView with a pull-down refresh header, a pull-up load-more footer and, on the home page, a
 * floating clock that follows the scrollbar. Touch moves grow the header's visible height or the
 * footer's bottom margin. On release it starts a refresh or load-more through RefreshLoadListener,
 * then animates back with a Scroller whose steps are handed to ScrollHandler by message. Callers
 * must call onRefreshDone and onLoadComplete when their work ends, or the refreshing and
 * loadingMore flags block later pulls. The last refresh time is stored in PrefsManager under the
 * pageIn key and shown in the header.
 */
package com.netease.lemon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.db.dao.EventDao;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.storage.prefs.PrefsManager;
import com.netease.lemon.util.DateUtil;
import com.netease.lemon.util.DensityUtils;

import java.util.Date;

/**
 * Pull to refresh list view with scrolling deceleration.
 */
public class PullRefreshListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * -1 means nothing is tracked: lastY is the raw y of the previous event, and downY is the raw
     * y of the gesture's first move.
     */
    private float lastY = -1; // save event y
    private float downY = -1;
    private boolean pullLoadEnabled = false;
    private boolean pullRefreshEnabled = true; // enable or disable
                                               // pull down refresh feature
    private RefreshLoadListener xListViewListener; // refresh listener

    /**
     * While either flag is set, a second refresh or load-more is not started.
     */
    private boolean refreshing = false; // refreshing status
    private boolean loadingMore = false;
    /**
     * Makes sure the footer is added only once, however often setAdapter is called.
     */
    private boolean footerAdded = false;

    // header view content, use it to calculate the Header's height. And hide it
    // when disable pull refresh.
    RelativeLayout headerContent;

    private TextView headerTime;
    HeaderView headerView;

    // -- footer view
    LoadMoreFooterView footerView;

    private OnScrollListener scrollListener;

    // -- end
    private PrefsManager pageStore;
    /**
     * Pulling the header past this height arms a refresh on release and switches the header to
     * state 1.
     */
    int refreshHeight; // header view content's height
    /**
     * Set to 0 by resetHeaderHeight and to 1 by resetFooterHeight, so the shared scroller's
     * animation can be told apart.
     */
    int scrollTarget = -1;
    /**
     * Updated in onScroll; onTouchEvent compares the last visible position with totalCount - 1 to
     * detect the list's end.
     */
    private int totalCount;
    private String pageIn;
    private EventClockView clockView;
    /**
     * The last specs from onMeasure, reused when onScroll measures the clock again.
     */
    private int measureWidthSpec;
    private int measureHeightSpec;
    Handler handler = new ScrollHandler(this);

    /**
     * scroller decelerates the snap-back of the header and footer; autoScroller moves linearly for
     * startRefresh.
     */
    Scroller scroller;
    Scroller autoScroller;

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

    private void init(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        autoScroller = new Scroller(context, new LinearInterpolator());
        // init header view
        super.setOnScrollListener(this);
        pageStore = PrefsManager.getInstance(context);
        headerView = new HeaderView(context);
        headerContent = (RelativeLayout) headerView.findViewById(R.id.xlistview_header_content);
        headerTime = (TextView) headerView.findViewById(R.id.xlistview_header_time);
        addHeaderView(headerView);
        // init footer view
        footerView = new LoadMoreFooterView(context);
        // init header height
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderHeightListener(this));

        // The clock is inflated without being attached; onMeasure, onScroll and dispatchDraw
        // measure, place and draw it by hand.
        clockView = (EventClockView) LayoutInflater.from(getContext()).inflate(R.layout.view_panel_clock, this, false);

        requestLayout();
    }

    public void removeHeader() {
        removeHeaderView(headerView);
    }

    public void stopFooter() {
        footerView.hideFooter();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!footerAdded) {
            footerAdded = true;
            // The footer is added before super.setAdapter, so the list wraps the adapter together
            // with it.
            addFooterView(footerView);
        }
        super.setAdapter(adapter);
    }

    /**
     * enable or disable pull down refresh feature.
     * 
     * @param enable
     */
    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        if (!pullRefreshEnabled) {
            // INVISIBLE rather than GONE, so the header content keeps its size while hidden.
            headerContent.setVisibility(View.INVISIBLE);
        } else {
            headerContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * enable or disable pull up load more feature.
     * 
     * @param enable
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        if (!pullLoadEnabled) {
            // With load-more off, the home and nearby pages still show the footer with the "to see
            // more" text but no click action; every other page, or no page key, hides it.
            if (!TextUtils.isEmpty(pageIn)) {
                if (pageIn.equals("fragment_page_in_home")
                        || pageIn.equals("fragment_page_in_nearby")) {

                    footerView.showFooter();
                    footerView.setState(0);
                    footerView.setLoadingText(R.string.to_see_more);
                    footerView.setOnClickListener(null);
                } else {
                    footerView.hideFooter();
                    footerView.setOnClickListener(null);
                }
            } else {
                footerView.hideFooter();
                footerView.setOnClickListener(null);
            }
        } else {

            // Turning load-more on clears any leftover loading flag and makes both a pull-up and a
            // click on the footer start a load.
            loadingMore = false;
            footerView.showFooter();
            footerView.setState(0);
            // both "pull up" and "click" will invoke load more.
            footerView.setOnClickListener(new RefreshClickListener(this));
        }
    }

    /**
     * Reset the header view.
     */
    public void resetHeader() {
        headerView.reset();
    }

    /**
     * stop refresh, reset header view.
     */
    public void onRefreshDone() {
        // Clears the startRefresh flag too, and stores the current time under pageIn for
        // updateHeaderTime to show.
        headerLoading = false;
        footerView.setUpdateState(true);
        // The header collapses only if a refresh was actually running.
        if (refreshing) {
            refreshing = false;
            resetHeaderHeight();
        }
        if (pageIn != null) {
            pageStore.putString2(pageIn, DateUtil.formatDateTimeSeconds(new Date()));
        }
    }

    /**
     * stop load more, reset footer view.
     */
    public void onLoadComplete(boolean hasNext) {
        loadingMore = false;
        if (hasNext) {
            footerView.setState(0);
        } else {
            // No further pages: the footer gets the page key and switches to state 3.
            footerView.setPageIn(pageIn);
            footerView.setState(3);
        }
    }

    /**
     * Show the last refresh time in the header.
     */
    public void updateHeaderTime() {
        // Without a page key there is no stored time, so the header text is left unchanged.
        if (pageIn != null) {
            String updateTime = pageStore.getString(pageIn);
            String format = DateUtil.formatRelativeTime(updateTime, 0L);
            headerTime.setText(" " + format);
        }
    }

    public void setPageIn(String pageIn) {
        this.pageIn = pageIn;
    }

    final void notifyScroll() {
        // Only a listener that implements OnViewScrollListener hears about header pulls.
        if (scrollListener instanceof OnViewScrollListener) {
            ((OnViewScrollListener) scrollListener).onViewScrolled(this);
        }
    }

    private void updateHeader(float detla) {
        // Adds the damped delta to the current visible height, then picks header state 1 above
        // refreshHeight or 0 at or below it, unless a refresh is running.
        headerView.setVisiableHeight((int) detla + headerView.getVisiableHeight());

        if (pullRefreshEnabled && !refreshing) { // 未处于刷新状态，更新箭头
            if (headerView.getVisiableHeight() > refreshHeight) {
                headerView.setState(1);
            } else {
                headerView.setState(0);
            }
        }

        // Keeps the list pinned at its top while the header grows.
        setSelection(0); // scroll to top each time
    }

    private void resetHeaderHeight() {
        int height = headerView.getVisiableHeight();
        if (height == 0) // not visible.
            return;

        // refreshing and header isn't shown fully. do nothing.
        if (refreshing && height <= refreshHeight) {
            return;
        }
        int finalHeight = 0;
        if (refreshing && height > refreshHeight) {
            finalHeight = refreshHeight;
        }

        scrollTarget = 0;
        scroller.startScroll(0, height, 0, finalHeight - height, 400);
        // Message 1 hands the running scroller to ScrollHandler.
        handler.sendEmptyMessage(1);
    }

    private void updateFooter(float delta) {

        // For example, a margin of 40 plus a delta of 15 gives 55, which is over 50 and selects
        // footer state 1.
        int currentHeight = footerView.getBottomMargin() + (int) delta;

        // prevent loading more when:
        // 1. disable pull up to load more feature
        // 2. is loading more
        if (pullLoadEnabled && !loadingMore) {
            if (currentHeight > 50) {
                footerView.setState(1);
            } else {
                footerView.setState(0);
            }
        }
        footerView.setBottomMargin(currentHeight);

    }

    private void resetFooterHeight() {
        int bottomMargin = footerView.getBottomMargin();
        // Nothing is animated when the footer is not pulled out.
        if (bottomMargin > 0) {
            scrollTarget = 1;
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Sets the busy flag before calling onLoadMore, so a pull during the load does not start
     * another one.
     */
    final void startLoadMore() {
        loadingMore = true;
        footerView.setState(2);
        if (xListViewListener != null) {
            xListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The relative refresh time is refreshed on every touch event.
        updateHeaderTime();
        // lastY is -1 when the gesture's ACTION_DOWN was missed, for example after a reset, so the
        // first event seeds it.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        float deltaY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY == -1) {
                    downY = ev.getRawY();
                }
                deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The move is divided by 1.8 to damp it: a finger travel of 90 px grows the header
                // by 50 px.
                if (getFirstVisiblePosition() == 0
                        && pullRefreshEnabled && (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
                    // the first item is showing, header has shown or
                    // pull down.
                    updateHeader(deltaY / 1.8f);
                    notifyScroll();
                } else if (getLastVisiblePosition() == totalCount - 1 && pullLoadEnabled
                        && (footerView.getBottomMargin() > 0 || deltaY < 0)) {
                    // last item, already pulled up or want to pull up.
                    updateFooter(-deltaY / 1.8f);
                }
                break;
            // Any other action, including up and cancel, ends the gesture and decides what happens
            // from the total move since the first move.
            default:
                // For example, a first move at y 500 and a release at 300 give -200, a pull-up.
                deltaY = ev.getRawY() - downY;
                downY = -1;
                // reset
                lastY = -1;
                if (getLastVisiblePosition() == totalCount - 1 && deltaY < 0) {
                    // invoke load more.
                    if (pullLoadEnabled && footerView.getBottomMargin() > 50 && !loadingMore) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                } else if (getFirstVisiblePosition() == 0 && deltaY > 0) {
                    if (pullRefreshEnabled) {
                        // The refresh starts only if the header was pulled past refreshHeight;
                        // shorter pulls just snap back.
                        if (headerView.getVisiableHeight() > refreshHeight && !refreshing) {
                            refreshing = true;
                            headerView.setState(2);
                            if (xListViewListener != null) {
                                xListViewListener.onRefresh();
                            }
                        }
                    }
                    resetHeaderHeight();
                }
                break;
        }
        // The event still goes to ListView, so normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        int lastVisibleItem = getLastVisiblePosition();
        totalCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        // The clock is placed only on the home page and only with more than two items, which
        // include the header and the footer.
        if (totalItemCount > 2 && clockView != null && !TextUtils.isEmpty(pageIn)
                && pageIn.equals("fragment_page_in_home")) {

            int top = 0;

            // The smallest scrollbar thumb length is twice the scrollbar width.
            int clockY = getVerticalScrollbarWidth() * 2;
            // The thumb length is extent/range of the view height; for example, extent 200, range
            // 1000 and height 800 give 160.
            int scrollBarHeight = Math.round((float) computeVerticalScrollExtent() * getMeasuredHeight()
                    / computeVerticalScrollRange());
            if (scrollBarHeight < clockY) {
                scrollBarHeight = clockY;
            }
            int base = getMeasuredHeight() - scrollBarHeight;
            int range = computeVerticalScrollRange() - computeVerticalScrollExtent();
            int offset = computeVerticalScrollOffset();
            // Gives the y of the thumb's center; continuing the example with base 640, offset 400
            // and range 800, this is 320 + 80 = 400.
            top = Math.round((float) base * offset / range) + scrollBarHeight / 2;

            int count = getChildCount();
            EventVO vo = null;
            for (int i = 0; i < count; i++) {

                View child = getChildAt(i);
                if (child != null && top > child.getTop() && top < child.getBottom()) {
                    // Subtracting 1 skips the header row; the upper bound leaves out the header
                    // and footer, so the index stays within EventDao's events.
                    if (firstVisibleItem + i - 1 >= 0 && firstVisibleItem + i - 1 < totalItemCount - 2) {

                        vo = EventDao.getInstance().getEventAt(firstVisibleItem + i - 1);
                    }
                    measureChild(clockView, measureWidthSpec, measureHeightSpec);
                    break;
                }
            }

            // At the top of the list, with no row matched, the first event is shown.
            if (vo == null && firstVisibleItem == 0) {

                vo = EventDao.getInstance().getEventAt(0);
            }

            if (vo != null) {
                clockView.bind(vo, true);
            }

            // Once the clock has been placed and the list is at either end, the clock lines up
            // with the first real row's top or sits just above the footer, instead of following
            // the thumb.
            if (clockView.getTop() != 0 && (firstVisibleItem <= 0 || lastVisibleItem >= totalItemCount - 1)) {

                if (firstVisibleItem == 0 && totalItemCount > 1) {

                    top = getChildAt(1).getTop();
                } else if (lastVisibleItem >= totalItemCount - 1) {

                    top = getChildAt(getChildCount() - 2).getBottom() - clockView.getMeasuredHeight();
                } else {

                    top = clockView.getTop();
                }
            } else {

                // Otherwise the clock is centered on the thumb's center.
                top -= clockView.getMeasuredHeight() / 2;
            }

            if (top < 0) {

                top = 0;
            }

            // Right-aligned with a 6 dp gap from the list's right edge.
            int left = getMeasuredWidth() - clockView.getMeasuredWidth()
                    - DensityUtils.dipToPx(getContext(), 6.0F);
            clockView.layout(left, top, left + clockView.getMeasuredWidth(), top + clockView.getMeasuredHeight());
        }
    }

    public void backToTop() {

        setSelection(0);
        if (!TextUtils.isEmpty(pageIn) && pageIn.equals("fragment_page_in_home")
                && getCount() > 2) {

            // After jumping to the top, snaps the clock to the first real row right away instead
            // of waiting for onScroll.
            adjustClock();
        }
    }

    private void adjustClock() {

        // Child 1 is the first row after the header; it may not exist yet before layout.
        if (getChildAt(1) != null) {
            int top = getChildAt(1).getTop();

            if (clockView.getTop() != top) {
                int left = getMeasuredWidth() - clockView.getMeasuredWidth()
                        - DensityUtils.dipToPx(getContext(), 6.0F);
                clockView.layout(left, top, left + clockView.getMeasuredWidth(), top + clockView.getMeasuredHeight());
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The clock is measured only once an adapter is set, and the specs are kept for onScroll.
        if (clockView != null && getAdapter() != null) {

            measureWidthSpec = widthMeasureSpec;
            measureHeightSpec = heightMeasureSpec;

            measureChild(clockView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (clockView != null && clockView.getVisibility() == View.VISIBLE) {

            // The clock is not a real child, so it is drawn by hand on top of the rows.
            drawChild(canvas, clockView, getDrawingTime());
        }
    }

    /**
     * Set by startRefresh and cleared by onRefreshDone.
     */
    boolean headerLoading = false;

    public void setXListViewListener(RefreshLoadListener l) {
        xListViewListener = l;
    }

    /**
     * Starts a refresh from code. It sets the refreshing flags and header states but does not call
     * the listener's onRefresh. It then opens the header over 250 ms; the target height rides in
     * the scroller's x coordinate, and message 2 hands autoScroller to ScrollHandler.
     */
    public void startRefresh() {

        setSelection(0);
        headerLoading = true;
        headerView.setState(0);
        refreshing = true;
        headerView.setState(2);

        autoScroller.startScroll(0, 0, refreshHeight, 0, 250);
        handler.sendEmptyMessage(2);
    }
}
