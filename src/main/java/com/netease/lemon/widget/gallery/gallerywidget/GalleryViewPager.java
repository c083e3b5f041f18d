/*
 * Decides for each touch event whether ViewPager paging should handle it. The decision uses
 * currentPageView, which the adapters set in setPrimaryItem: if the image is scaled, the event
 * always passes; otherwise it passes only by the canScrollLeft and canScrollRight flags and the
 * horizontal move since the press. An UP within 5 pixels of its DOWN goes to the item click
 * listener instead. Both touch methods read currentPageView, so a page must be primary before
 * touches arrive.
 */
package com.netease.lemon.widget.gallery.gallerywidget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.netease.lemon.widget.gallery.photo.PhotoGallery;

/**
 * 用于浏览图片的ViewPager：根据当前图片的缩放状态和边沿状态决定是否由ViewPager处理滑动，
 * 并把按下与抬起位置相差不大的触摸视为点击。
 */
public class GalleryViewPager extends ViewPager {

    public PhotoGallery currentPageView;
    /**
     * Set on ACTION_DOWN and read by later MOVE and UP events of the same gesture.
     */
    PointF downPoint;
    protected OnItemClickListener itemClickListener;
    /**
     * Press position kept only for the click test on the next UP.
     */
    private float downX;
    private float downY;

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 计算当前触点相对按下点的位移，按下及其他事件返回null
     *
     * @param event
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private float[] computeDelta(MotionEvent event) {
        // Returns null for DOWN and for every action other than MOVE and UP, such as CANCEL or a
        // second pointer going down.
        float[] delta = null;

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downPoint = new PointF(event.getX(0), event.getY(0));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                PointF curPoint = new PointF(event.getX(0), event.getY(0));
                // Uses pointer 0 only. Example: down at (100,50), move to (60,55) gives {-40, 5}.
                delta = new float[]{curPoint.x - downPoint.x, curPoint.y - downPoint.y};
                break;

        }
        return delta;
    }

    /**
     * 处理点击识别，并根据当前图片状态决定是否交给ViewPager滑动
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean b = false;

        // The UP test runs before the press position is stored and before delta is computed; on a
        // click the listener is called and super is not called here.
        if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            float x = ev.getX();
            float y = ev.getY();
            //如果down和up事件在相差不大的情况下则视为点击事件
            if (isClick(downX, x, downY, y)) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(currentPageView, getCurrentItem());
            } else {
                //否则视为图片翻动事件，触发Gallery的滑动
                super.onTouchEvent(ev);
            }

        }

        // Stores the press point that the click test on the following UP compares against.
        if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }

        float[] delta = computeDelta(ev);
        /***************************************************************************/
        /***********温馨提示：这里是处理图片的拖动事件，改动可能会引起bug**************/
        /***************************************************************************/
        //当图片被缩放时，触摸交给ViewPager处理
        if (currentPageView.isScaled()) {
            b = super.onTouchEvent(ev);
        }
        //当图片未缩放且到达一侧边沿后用户继续滑动时，触模交给Gallery处理。以内部ImageView的右侧边沿为例，具体为：
        //当图片未缩放，图片右侧边沿显示在屏幕中，且用户继续向左滑动时
        else if (delta != null && currentPageView.canScrollRight && delta[0] < 0) {
            b = super.onTouchEvent(ev);
        }
        //当图片未缩放，图片左侧边沿显示在屏幕中，且用户继续向右滑动时
        else if (delta != null && currentPageView.canScrollLeft && delta[0] > 0) {
            b = super.onTouchEvent(ev);
        }
        //当图片未缩放且边沿未出现在屏幕中时
        else if (delta == null && (currentPageView.canScrollLeft || currentPageView.canScrollRight)) {
            b = super.onTouchEvent(ev);
        }

        // Stays false when no branch matched, so the event is neither consumed nor seen by
        // ViewPager.
        return b;
    }

    /**
     * 与onTouchEvent相同的处理，用于决定是否拦截触摸事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true lets ViewPager take the gesture from the child page view; the rules below
        // mirror onTouchEvent.
        boolean b = false;

        if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            float x = ev.getX();
            float y = ev.getY();
            //如果down和up事件在相差不大的情况下则视为点击事件
            if (isClick(downX, x, downY, y)) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(currentPageView, getCurrentItem());
            } else {
                //否则视为图片翻动事件，触发Gallery的滑动
                super.onInterceptTouchEvent(ev);
            }
        }

        if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }

        float[] delta = computeDelta(ev);
        /***************************************************************************/
        /***********温馨提示：这里是处理图片的拖动事件，改动可能会引起bug**************/
        /***************************************************************************/
        //当图片被缩放时，触摸交给ViewPager处理
        if (currentPageView.isScaled()) {
            // Any exception from super here is dropped, and b stays false.
            try {
                b = super.onInterceptTouchEvent(ev);
            } catch (Exception e) {

            }
        }//当图片未缩放且到达一侧边沿后用户继续滑动时，触模交给Gallery处理。以内部ImageView的右侧边沿为例，具体为：
        //当图片未缩放，图片右侧边沿显示在屏幕中，且用户继续向左滑动时
        else if (delta != null && currentPageView.canScrollRight && delta[0] < 0) {
            b = super.onInterceptTouchEvent(ev);
        }
        //当图片未缩放，图片左侧边沿显示在屏幕中，且用户继续向右滑动时
        else if (delta != null && currentPageView.canScrollLeft && delta[0] > 0) {
            b = super.onInterceptTouchEvent(ev);
        }
        //当图片未缩放且边沿未出现在屏幕中时
        else if (delta == null && (currentPageView.canScrollLeft || currentPageView.canScrollRight)) {
            b = super.onInterceptTouchEvent(ev);
        }

        return b;
    }


    /**
     * 用x1、y1、x2、y2判断是否为点击事件，5像素的偏移量
     */
    private boolean isClick(float x1, float x2, float y1, float y2) {
        // Callers pass (downX, upX, downY, upY). Example: down (100,100), up (104,97) gives 4 and
        // 3, a click; up (106,100) gives 6, not a click. A move of exactly 5 still counts as a
        // click.
        float x = Math.abs(x1 - x2);
        float y = Math.abs(y1 - y2);
        if (x > 5 || y > 5) {
            return false;
        }
        return true;
    }

    /**
     * 设置视图点击监听器
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
