/*
 * Image view for event pictures. Each constructor sets the generic event background, and
 * showFallback swaps in a background picked by the eventType string, hiding the view when no type
 * matches.
 */
package com.netease.lemon.ui.common;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.lemon.R;

/**
 * Name: EventImageView
 * Description: 活动类别图片控件
 */
public class EventImageView extends BaseImageView {

    private String eventType;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private int imageResId;

    public EventImageView(Context context) {
        super(context);
        setDefaultEventImage();
    }

    public EventImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDefaultEventImage();
    }

    public EventImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setDefaultEventImage();
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    @Override
    public void setDefaultImage() {
        // Runs the base class behaviour first, then sets the generic event background.
        super.setDefaultImage();
        setImageResource(R.drawable.bg_default_event);
    }

    @Override
    public void showFallback() {
        int id = 0;
        if (eventType != null) {
            // Matching is exact and case-sensitive: "movie" selects the movie background, while
            // "Movie", an unknown type or a null type leave id at 0.
            if (eventType.equals("dinner")) {
                id = R.drawable.bg_default_dinner;
            } else if (eventType.equals("movie")) {
                id = R.drawable.bg_default_movie;
            } else if (eventType.equals("hangout")) {
                id = R.drawable.bg_default_hangout;
            } else if (eventType.equals("boardgame")) {
                id = R.drawable.bg_default_boardgame;
            }
        }

        // Generated resource ids are nonzero, so 0 here means no type matched, and the view is
        // removed from the layout.
        if (id != 0) {
            setImageResource(id);
        } else {
            setVisibility(GONE);
        }
    }

    public void setDefaultEventImage() {
        setImageResource(R.drawable.bg_default_event);
    }

}
