/*
 * Static registry of popup windows: create inflates a layout into a popup with shared defaults and
 * records it, dismissAll dismisses every recorded popup, and release removes one from the list. A
 * popup stays in the list, even after it is dismissed, until release is called.
 */
package com.netease.lemon.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

public class PopupWindowManager {
  private static List<PopupWindow> windows = new ArrayList<PopupWindow>();

  public static PopupWindow create(Context context, int layoutId) {
    final View contentView = LayoutInflater.from(context).inflate(layoutId, null);
    final PopupWindow ret = createDefault();
    ret.setContentView(contentView);
    windows.add(ret);
    return ret;
  }

  public static void release(PopupWindow p) {
    windows.remove(p);
  }

  public static void dismissAll() {
    for (PopupWindow p : windows) {
      if (p != null)
        p.dismiss();
    }
  }

  private static PopupWindow createDefault() {

    final PopupWindow ret = new PopupWindow();
    ret.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    ret.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    // The background drawable is set together with the outside-touchable and focusable flags, so a
    // touch outside the popup can dismiss it.
    ret.setBackgroundDrawable(new BitmapDrawable());
    ret.setTouchable(true);
    ret.setFocusable(true);
    ret.setOutsideTouchable(true);
    ret.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
    return ret;
  }

}
