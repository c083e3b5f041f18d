/*
 * Receives a bitmap once the view has swapped it for a different one.
 */
package com.netease.lemon.widget.zoom;

import android.graphics.Bitmap;

public abstract interface RecycleListener
{
  public abstract void onRecycle(Bitmap bitmap);
}
