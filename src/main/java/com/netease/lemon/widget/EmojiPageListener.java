/*
 * Keeps the page indicator of an EmojiBarView in step with its ViewPager; only page selection does
 * any work, the scroll callbacks are empty.
 */
package com.netease.lemon.widget;

import android.widget.ImageView;

import com.netease.lemon.R;

class EmojiPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final EmojiBarView emojiBar;

    EmojiPageListener(EmojiBarView emojiBarView) {
        emojiBar = emojiBarView;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    // Highlights the indicator dot of the given page and clears the others.
    @Override
    public void onPageSelected(int position) {
        // Without an indicator the call does nothing.
        if (emojiBar.pagerIndicator != null) {
            int count = emojiBar.pagerIndicator.getChildCount();
            // Child index matches page position, e.g. position 2 of four dots marks dot 2 selected
            // and dots 0, 1 and 3 unselected; a position past the last child marks none.
            for (int j = 0; j < count; j++) {
                // Every indicator child must be an ImageView, or this cast throws.
                ImageView iv = (ImageView) emojiBar.pagerIndicator.getChildAt(j);
                if (j == position) {
                    iv.setBackgroundResource(R.drawable.pager_selected);
                } else {
                    iv.setBackgroundResource(R.drawable.pager_unselected);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
