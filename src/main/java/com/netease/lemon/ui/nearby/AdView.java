/*
 * Shows a horizontal banner of ad images that scrolls itself one screen width at a time and can be
 * closed. loadAds either reuses the static ads array or requests it through AdLoadCallback, which
 * caches the result and calls showAds. addAdViews keeps the ads that have a non-blank picture and
 * creates views for only the first two. When there are at least two, AdShowRunnable starts
 * scrollAnimator after three seconds; AdAnimatorListener then calls scrollToNext, which swaps the
 * off-screen image for the next one and posts AdNextRunnable, so the cycle repeats until close
 * sets closed.
 */
package com.netease.lemon.ui.nearby;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.AdVO;
import com.netease.lemon.network.events.AdRequestor;
import com.netease.lemon.network.image.ImageRequestor;
import com.netease.lemon.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class AdView extends FrameLayout {

    AdListener listener;

    private LinearLayout adContainer;
    private ObjectAnimator scrollAnimator;
    private boolean requested = false;
    private boolean closed = false;
    private List<AdVO> adList = new ArrayList<AdVO>();
    /**
     * Index in adList of the image queued to the right of the visible one. It starts at 1 because
     * images 0 and 1 are preloaded. With three ads the queued index runs 1, 2, 0, 1 as
     * scrollToNext wraps it.
     */
    private int currentIndex = 1;
    /**
     * Shared by all AdView instances, so once the ads are loaded they are shown without another
     * request.
     */
    public static AdVO[] ads;
    /**
     * Measured once, by the first AdView constructed; each image is this wide, and each scroll
     * moves this far.
     */
    private static int screenWidth;

    public AdView(Context context) {
        super(context);
        initView();
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_adview, this, true);
        adContainer = (LinearLayout) findViewById(R.id.adView_adContainer);
        findViewById(R.id.adView_close).setOnClickListener(new AdCloseListener(this));
        // Animates the container's scrollX. The target is set in startScroll, so each run starts
        // from the current scroll position.
        scrollAnimator = ObjectAnimator.ofInt(this.adContainer, "scrollX", 0);
        scrollAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scrollAnimator.addListener(new AdAnimatorListener(this));

        if (screenWidth <= 0) {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
        }
    }

    public void loadAds() {
        // Makes repeated calls neither issue more requests nor add the images a second time.
        if (!requested) {
            requested = true;
            if (ads == null) {
                AdRequestor.loadAds(new AdLoadCallback(this));
            } else {
                showAds(ads);
            }
        }
    }

    public void close() {
        if (closed) return;

        setVisibility(GONE);
        closed = true;
        // Dropping the listener makes later close-button taps do nothing.
        listener = null;

        ViewGroup vg = (ViewGroup) getParent();
        vg.removeView(this);

        int childCount = adContainer.getChildCount();
        if (childCount > 0) {
            // Walks backwards so that removeViewAt does not shift children not yet visited; only
            // ImageView children are recycled and removed.
            for (int i = childCount - 1; i >= 0; i--) {
                View view = adContainer.getChildAt(i);
                if (view instanceof ImageView) {
                    BitmapDrawable drawable = (BitmapDrawable) ((ImageView) view).getDrawable();
                    if (null != drawable && null != drawable.getBitmap()) {
                        drawable.getBitmap().recycle();
                    }

                    adContainer.removeViewAt(i);
                }
            }
        }
    }

    void showAds(AdVO[] adList) {
        if (adList != null && adList.length > 0) {
            addAdViews(adList);
            setVisibility(VISIBLE);
        }
    }

    private void addAdViews(AdVO[] adList) {
        int validCount = 0;
        for (AdVO ad : adList) {
            if (!TextUtil.isBlank(ad.getAppPic())) {
                this.adList.add(ad);
                // Every valid ad joins adList, but only the first two get views: one is shown and
                // one waits to scroll in.
                if (++validCount <= 2) {
                    adContainer.addView(createAdImage(ad));   // 预加载两张图片
                }
            }
        }

        // A single valid ad is shown as a still image, with no scrolling.
        if (validCount > 1) {
            postDelayed(new AdShowRunnable(this), 3000);
        }
    }

    final void startScroll() {
        scrollAnimator.setIntValues(screenWidth);
        scrollAnimator.setDuration(300);
        scrollAnimator.start();
    }

    final void scrollToNext() {
        if (closed) return;

        // After the scroll, the queued image is visible, so the next entry in adList is queued
        // behind it, wrapping to 0 past the end.
        currentIndex++;
        if (currentIndex >= adList.size()) {
            currentIndex = 0;
        }

        // Child 0 has just scrolled off screen, so its bitmap is recycled before the view is
        // dropped. Resetting scrollX to 0 then puts the former child 1 in view with no visible
        // jump.
        recycleImage((ImageView) adContainer.getChildAt(0));
        adContainer.removeViewAt(0);
        adContainer.addView(createAdImage(adList.get(currentIndex)));
        adContainer.setScrollX(0);

        postDelayed(new AdNextRunnable(this), 3000);
    }

    private ImageView createAdImage(AdVO ad) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new AdBannerClickListener(this, ad.getActivityId()));
        // The width equals screenWidth, so each image fills exactly one scroll step.
        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth, (int) getResources().getDimension(R.dimen.ad_banner_height));
        imageView.setLayoutParams(lp);
        ImageRequestor.loadImage(ad.getAppPic(), imageView);
        return imageView;
    }

    private void recycleImage(ImageView imageView) {
        if (imageView != null) {
            BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
            if (null != drawable && null != drawable.getBitmap()) {
                drawable.getBitmap().recycle();
            }
        }
    }
}
