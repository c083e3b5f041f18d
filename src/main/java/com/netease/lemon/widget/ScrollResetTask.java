/*
 * Scrolls the focus listener's EditText back to (0, 0) so its text shows from the start.
 */
package com.netease.lemon.widget;

class ScrollResetTask implements Runnable {
    final ClearButtonFocusListener focusListener;

    ScrollResetTask(ClearButtonFocusListener clearButtonFocusListener) {
        focusListener = clearButtonFocusListener;
    }

    @Override
    public void run() {
        focusListener.editText.scrollTo(0, 0);
    }
}
