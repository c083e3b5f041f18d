package com.netease.lemon.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.netease.lemon.DrawableRes;
import com.netease.lemon.R;
import com.netease.lemon.util.DensityUtils;
import com.netease.lemon.util.EmojiUtil;
import com.netease.lemon.widget.EmojiBarListener;

import java.lang.reflect.Field;

/**
 * Lays emoji out as pages of rows by columns cells. The last emoji row of each page ends with a
 * delete button.
 */
public class EmojiPagerAdapter extends PagerAdapter {

    private String TAG = "EmojiAdapter";
    private Context context;
    private int rows = 4;   // emoji layout row count
    private int columns = 7;    // emoji layout column count
    /**
     * 4 * 7 - 1 = 27 emoji per page, leaving the 28th cell for the delete button.
     */
    private int pageSize = this.rows * this.columns - 1;    // emoji grid view per page size(-1 is delete button)
    private int emojiCount;    // emoji drawable count
    private String resourcePrefix = "emoji_";   // emoji image resource prefix
    EmojiBarListener listener;

    public EmojiPagerAdapter(Context context, EmojiBarListener listener) {
        this.context = context;
        this.listener = listener;
        emojiCount = EmojiUtil.emojiNames.length;
    }

    @Override
    public int getCount() {
        // Example: 60 emoji give ceil(60 / 27.0) = 3 pages; 0 emoji give no pages.
        return (int) Math.ceil(emojiCount * 1.0 / pageSize); // number of pages, rounded up
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    /**
     * Pages are never removed from the container; instantiateItem reuses them by child index.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The child index equals the page position only while pages are added in increasing order.
        if (container.getChildCount() > position) {   // This getChildCount is ViewGroup function
            return container.getChildAt(position);
        }

        LinearLayout pageView = createPageLayout();
        LinearLayout rowView = null;
        // Page p starts at emoji p * 27, for example page 2 at 54.
        final int fromIndex = position * pageSize;
        int endEmoji;
        for (endEmoji = 0; endEmoji < pageSize; endEmoji++) {
            if (endEmoji + fromIndex < emojiCount) {
                // A new row starts every 7 cells, and the finished row is added to the page first.
                if (endEmoji % columns == 0) { // new row
                    if (rowView != null) {
                        pageView.addView(rowView);
                    }
                    rowView = createRowLayout();
                }

                ImageView iv = createEmojiView();
                // The index travels as a string tag; EmojiClickListener parses it back.
                iv.setTag("" + (fromIndex + endEmoji));

                try {
                    // Looks up a DrawableRes field named emoji_ plus the index. A missing field is
                    // logged, and the cell stays blank but clickable.
                    Field field = DrawableRes.class.getDeclaredField(resourcePrefix + (endEmoji + fromIndex));
                    iv.setImageResource(field.getInt(null));
                } catch (IllegalAccessException e) {
                    Log.e(TAG, "IllegalAccessException", e);
                } catch (IllegalArgumentException e) {
                    Log.e(TAG, "IllegalArgumentException", e);
                } catch (NoSuchFieldException el) {
                    Log.e(TAG, "NoSuchFieldException", el);
                }

                rowView.addView(iv);
            } else {
                break;
            }
        }

        // add delete button，置于最后一行的最后一个子 view
        ImageView deleteBtn = createEmojiView();
        deleteBtn.setImageResource(R.drawable.button_delete);
        deleteBtn.setTag("delete");
        // The delete button joins the last emoji row, or a new row when that row is full, so on a
        // full page it is the 28th cell.
        if (endEmoji % columns == 0) {
            if (rowView != null) {
                pageView.addView(rowView);
            }
            rowView = createRowLayout();
        }
        rowView.addView(deleteBtn);

        pageView.addView(rowView);
        // on the last page, fill the rest of the last row with blank cells
        if (fromIndex + pageSize > emojiCount) {
            // Blank count is columns - (remaining % columns) - 1. Example: 4 emoji left gives 7 -
            // 4 - 1 = 2 blanks, and 4 + delete + 2 = 7 cells.
            for (int i = 0; i < (columns - (emojiCount - fromIndex) % columns - 1); i++) {
                ImageView iv = createEmojiView();
                // Blanks share the weight of the other cells, so the last row's cells match full
                // rows in width. The "left" tag makes their clicks do nothing.
                iv.setTag("left");
                rowView.addView(iv);
            }
        }

        container.addView(pageView);

        return pageView;
    }

    /**
     * init page layout
     *
     * @return LinearLayout that contains the page container
     */
    private LinearLayout createPageLayout() {
        LinearLayout.LayoutParams pageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout pageView = new LinearLayout(context);
        pageView.setOrientation(LinearLayout.VERTICAL);
        pageView.setLayoutParams(pageParams);
        return pageView;
    }

    /**
     * init the row layout where contains emojiview
     *
     * @return LinearLayout container row
     */
    private LinearLayout createRowLayout() {
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(rowParams);
        return row;
    }

    /**
     * init emojiview and delete button
     *
     * @return ImageView
     */
    private ImageView createEmojiView() {
        // Width 0 with weight 1 splits a row evenly among its cells. Height is fixed at 50dp.
        LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(0, DensityUtils.dpToPx(context, 50), 1.0f);
        int paddingTopAndBottom = DensityUtils.dpToPx(context, 10);

        ImageView iv = new ImageView(context);
        iv.setPadding(0, paddingTopAndBottom, 0, paddingTopAndBottom);
        iv.setLayoutParams(imageViewParams);
        iv.setOnClickListener(new EmojiClickListener(this));
        return iv;
    }
}
