/*
 * Keeps the items of a pull-refresh list and fills them through paged requests, whose results
 * return through one callback per request kind. refresh and loadNewer start from the top, and
 * loadOlder continues after the last item's key. loadPage and refreshLatest load a given count and
 * scroll to an offset. Each callback calls back into the matching handler here, while subclasses
 * supply the request in loadItems, the key in getItemKey and row drawing in createItemFactory.
 * Lists are fetched one item larger than the 20 kept, and that extra item decides whether loading
 * more is allowed.
 */
package com.netease.lemon.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;

import com.netease.lemon.activity.BaseActivity;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 *         <p/>
 *         分页的ListAdapter的抽象基类
 */
public abstract class PagedListAdapter<E> extends BaseAdapter {

    /**
     * 列表控件
     */
    protected PullRefreshListView listView;

    /**
     * Activity
     */
    protected BaseActivity activity;

    protected android.widget.ProgressBar progressBar;

    protected View emptyView;

    /**
     * 数据列表
     */
    protected List<E> items = new ArrayList<E>();



    protected ViewProvider itemViewFactory;

    /**
     * Each request kind has its own callback instance so its result reaches the matching handler.
     * These are built during field initialization, before the constructor body runs.
     */
    protected SearchResultCallback firstPageCallback = new SearchResultCallback(this);

    protected NewerPageCallback newerPageCallback = new NewerPageCallback(
            this);

    protected OlderPageCallback olderPageCallback = new OlderPageCallback(
            this);

    protected PageCallback pageCallback = new PageCallback(this);

    protected RefreshCallback refreshCallback = new RefreshCallback(
            this);

    /**
     * Constructor
     *
     * @param listView 列表
     */
    public PagedListAdapter(PullRefreshListView listView, BaseActivity activity, View emptyView) {
        this.listView = listView;
        this.activity = activity;
        // Runs after activity is assigned, so a factory may read the adapter's activity, but
        // fields of a subclass are still unset at this point.
        this.itemViewFactory = createItemFactory();
        this.emptyView = emptyView;
    }

    protected abstract ViewProvider createItemFactory();

    /**
     * onNewerPage treats a larger key as newer when comparing items.
     */
    protected abstract long getItemKey(E event);

    public void setProgressBar(android.widget.ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * Returns the key of the last item, which loadOlder and refreshLatest send to ask for what
     * follows it; null when the list is empty.
     */
    protected Long getLastId() {
        Long lastId = null;
        int size = items.size();
        if (size > 0) {
            lastId = getItemKey(items.get(size - 1));
        }
        return lastId;
    }

    protected void addItemFirst(E item) {
        items.add(0, item);
    }

    /**
     * With the default isReversed of true, the position is the list index. Otherwise the index is
     * mirrored, so with size 5, position 0 gives index 4.
     */
    protected int toListIndex(int position) {
        if (isReversed())
            return position;
        else
            return items.size() - 1 - position;
    }

    protected void removeItem(int position) {
        items.remove(toListIndex(position));
    }

    /**
     * Ids come from getItemKey, so they follow each item rather than its position.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(toListIndex(position));
    }

    @Override
    public long getItemId(int position) {
        return getItemKey(items.get(toListIndex(position)));
    }

    /**
     * The position goes to the factory unmapped, so factories index items themselves.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return this.itemViewFactory.getView(position, convertView, parent);
    }

    /**
     * 返回是否反转列表
     */
    protected boolean isReversed() {
        return true;
    }

    public void scrollToBottom() {
        // Passes the item count as the position, which is one past the last index.
        listView.setSelection(this.getCount());
    }

    protected abstract void loadItems(Long newer, int offset, int limit,
                                      BaseCallback<SearchResult<E>> callback);

    /**
     * 设置是否允许刷新
     */
    protected void setRefreshEnabled(boolean enabled) {
        // Called by the first-page and newer-page handlers, so both a result and a first-page
        // error turn pull-to-refresh back on.
        listView.onRefreshDone();
        listView.setPullRefreshEnable(enabled);
    }

    /**
     * 设置是否允许列表继续拉动加载更多
     */
    protected void setLoadMoreEnabled(boolean enabled) {
        if (enabled) {// show footer
            listView.onLoadComplete(true);
            listView.setPullLoadEnable(true);
        } else {// hide footer,show "no more" message
            listView.onLoadComplete(false);
            listView.setPullLoadEnable(false);
        }
    }

    // /////////////////////////////////////////////////////////
    // load first page area
    // /////////////////////////////////////////////////////////

    /**
     * 刷新
     */
    public void refresh() {
        // Asks for 21 items from offset 0 with no key. onFirstPage keeps at most 20 and uses the
        // 21st only to turn on loading more.
        this.loadItems(null, 0, 21, (BaseCallback) firstPageCallback);
    }

    protected void onFirstPage(SearchResult<E> result) {
        setRefreshEnabled(true);
        // Items are cleared before the result is checked, and the list is told of the change even
        // when nothing new was added.
        items.clear();
        if (result != null) {
            List<E> subItems = result.getResult();
            if (subItems != null) {
                int size = subItems.size();
                if (size > 0) {
                    // With 21 items, the first 20 are kept and loading more is enabled; with 15,
                    // all are kept and it is disabled. A null or empty result leaves the load-more
                    // setting as it was.
                    if (size > 20) {
                        this.setLoadMoreEnabled(true);
                        subItems = subItems.subList(0, 20);
                    } else {
                        this.setLoadMoreEnabled(false);
                    }
                    items.addAll(subItems);
                }
            }
        }
        this.notifyDataSetChanged();
        // The empty view is attached only once a first page has arrived.
        listView.setEmptyView(emptyView);
        // The progress bar is hidden once and dropped, so later results leave it alone until
        // setProgressBar is called again.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            progressBar = null;
        }
    }

    protected void onFirstPageError(Exception e) {
        setRefreshEnabled(true);
    }

    // /////////////////////////////////////////////////////////
    // load newer event area
    // /////////////////////////////////////////////////////////

    /**
     * 加载比当前已有的最新的event还要新的event
     */
    public void loadNewer() {
        // With nothing shown there is no newest key to compare against, so a first-page load is
        // done instead.
        if (items.size() == 0)
            this.refresh();
        else
            this.loadItems(null, 0, 21, (BaseCallback) newerPageCallback);
    }

    protected void onNewerPage(SearchResult<E> result) {
        setRefreshEnabled(true);
        if (result != null) {
            // This local variable shadows the items field; this.items below refers to the shown
            // list.
            List<E> items = result.getResult();
            if (items != null) {
                int size = items.size();
                if (size > 0) {
                    // An empty shown list simply takes the result as its first page.
                    if (this.items.size() == 0) {
                        this.onFirstPage(result);
                    } else {
                        // Compares against the front item, which is treated as the newest shown.
                        long newestId = getItemKey(this.items.get(0));
                        long oldestNewId = getItemKey(items
                                .get(size - 1));
                        // Every returned item is newer than the newest shown, so items between
                        // them may be missing; the list is replaced by this result instead of
                        // merged.
                        if (newestId < oldestNewId) {
                            this.onFirstPage(result);
                        } else {
                            long latestNewId = getItemKey(items
                                    .get(0));
                            // For example, with shown newest key 10 and result keys 13, 12, 11,
                            // 10, 9, the loop walks from the end and puts 11, 12, then 13 at the
                            // front, leaving 13 first. If the result's newest key is not above 10,
                            // nothing changes.
                            if (newestId < latestNewId) {
                                for (int i = size - 1; i >= 0; i--) {
                                    E curEvent = items
                                            .get(i);
                                    long curId = getItemKey(curEvent);
                                    if (curId > newestId)
                                        addItemFirst(curEvent);
                                }
                                this.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            progressBar = null;
        }
    }

    protected void onNewerPageError(Exception e) {
    }

    // /////////////////////////////////////////////////////////
    // load older area
    // /////////////////////////////////////////////////////////

    public void loadOlder() {
        // Sends the last item's key so the request continues after it, asking for 21 items as
        // refresh does.
        this.loadItems(getLastId(), 0, 21, (BaseCallback) olderPageCallback);
    }

    protected void onOlderPage(SearchResult<E> result) {
        if (result != null) {
            List<E> items = result.getResult();
            if (items != null) {
                int size = items.size();
                // size keeps the count from before trimming, so the checks below still see a 21st
                // item.
                if (size > 20)
                    items = items.subList(0, 20);
                if (size > 0) {
                    this.items.addAll(items);
                    this.notifyDataSetChanged();
                }
                if (size > 20){
                    this.setLoadMoreEnabled(true);
                }else{
                    this.setLoadMoreEnabled(false);
                }
                // A null result or null item list skips this return and disables loading more
                // below.
                return;
            }
        }
        this.setLoadMoreEnabled(false);
    }

    protected void onOlderPageError(Exception e) {
        // An error leaves loading more enabled.
        setLoadMoreEnabled(true);
    }

    // /////////////////////////////////////////////////////////
    // load page area
    // /////////////////////////////////////////////////////////

    public void loadPage(int limit, int offset) {
        // The offset travels on the shared pageCallback and comes back in onPageLoaded.
        this.pageCallback.setOffset(offset);
        this.loadItems(null, 0, limit, (BaseCallback) this.pageCallback);
    }

    protected void onPageLoaded(SearchResult<E> result, int offset) {
        // Replaces the current items rather than appending, then scrolls to the offset. Returning
        // 20 or more items enables loading more: a limit of 20 that returns 20 enables it, and 19
        // disables it.
        items.clear();
        List<E> subItems = result.getResult();
        items.addAll(subItems);
        this.notifyDataSetChanged();

        listView.setSelection(offset);

        this.setLoadMoreEnabled(subItems
                .size() >= 20);
    }

    protected void onPageError(Exception e) {
    }

    // /////////////////////////////////////////////////////////
    // refresh latest area
    // /////////////////////////////////////////////////////////
    public void refreshLatest() {
        // An empty list loads a page with 100000 as both limit and scroll offset. Otherwise, up to
        // 100000 items after the last key are appended, with that same offset.
        if (this.getCount() == 0)
            this.loadPage(100000, 100000);
        else {
            // Set before the request so that onRefreshPage receives it.
            refreshCallback.setOffset(100000);
            this.loadItems(getLastId(), 0, 100000,
                    (BaseCallback) this.refreshCallback);
        }
    }

    protected void onRefreshPage(SearchResult<E> result, int offset) {
        List<E> subItems = result.getResult();
        // Appends after the existing items without trimming, then disables loading more.
        items.addAll(subItems);
        this.notifyDataSetChanged();

        listView.setSelection(offset);
        this.setLoadMoreEnabled(false);
    }

    protected void onRefreshError(Exception e) {
    }

}
