/*
 * Turns taps on a TextView into clicks on the clickable span under the finger. The touch point is
 * converted into a character offset in the text layout. A press selects the range of the first
 * span found there, a release calls its onClick, and a press or release elsewhere clears the
 * selection. One shared instance is built lazily and keeps no per-view state, so the same object
 * serves any number of views.
 */
package com.netease.lemon.ui.common.richtext;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A movement method that traverses links and dispatches click events to clickable spans.
 */
public class RichTextMovementMethod extends LinkMovementMethod {

    /**
     * Shared instance, built on the first getInstance call.
     */
    private static RichTextMovementMethod instance;

    public static RichTextMovementMethod getInstance() {
        if (instance == null) {
            instance = new RichTextMovementMethod();
        }

        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Converts the touch from view to layout coordinates by removing padding and adding
            // scroll, e.g. x=50 with 16px total left padding and no scroll gives layout x=34.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-width range at off returns the spans covering that character; when several
            // overlap, only the first is used.
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);

            if (links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                        links[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(links[0]),
                                buffer.getSpanEnd(links[0]));
                }
                // Returning true marks a down or up on a link as handled; other actions and taps
                // outside links return false.
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }
        return false;
    }
}
