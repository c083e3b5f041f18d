/*
 * Link movement method that selects the ClickableSpan under the finger on DOWN and fires its
 * onClick on UP. Touches that miss every span, and all other actions, return false without
 * LinkMovementMethod's own handling. A single instance is created lazily and shared.
 */
package com.netease.lemon.widget.richtext;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class RichLinkMovementMethod extends LinkMovementMethod {

    private static RichLinkMovementMethod instance;

    public static RichLinkMovementMethod getSharedInstance() {
        if (instance == null)
            instance = new RichLinkMovementMethod();
        return instance;
    }

    @Override
    public boolean onTouchEvent(final TextView widget,
                                Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            // Converts view coordinates into layout coordinates: remove the padding, then add the
            // scroll. Example: x=50, left padding 16, scrollX 0 gives 34.
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            // Finds the line from y first, then the character offset on that line from x.
            int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            // Only the first span covering the offset is used.
            ClickableSpan link[] = buffer.getSpans(off, off, ClickableSpan.class);
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                return true;
            }
            // A touch that misses every span clears any selection left by an earlier DOWN.
            Selection.removeSelection(buffer);
        }
        return false;
    }
}
