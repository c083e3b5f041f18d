/*
 * Wrapper that reads per-pointer coordinates from the event.
 */
package com.netease.lemon.widget.zoom;

import android.view.MotionEvent;

public class MultiPointerEvent extends MotionEventWrapper {

  public MultiPointerEvent(MotionEvent event)
  {
    super(event);
  }

  public int getAction()
  {
    // Masks off the pointer index bits, so the down or up of a second finger matches the plain
    // action codes.
    return 0xFF & this.event.getAction();
  }

  public float getX(int pointerIndex)
  {
    return this.event.getX(pointerIndex);
  }

  public float getY(int pointerIndex)
  {
    return this.event.getY(pointerIndex);
  }
}
