/*
 * Pairs a bitmap with a rotation in degrees. From these it derives the size the bitmap has once
 * turned, and a matrix that turns it into a box of that size with its top-left corner at the
 * origin.
 */
package com.netease.lemon.widget.zoom;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapHolder {
  private Bitmap bitmap;
  private int rotation;

  public BitmapHolder(Bitmap bitmap)
  {
    this.bitmap = bitmap;
    this.rotation = 0;
  }

  public void setRotation(int rotation)
  {
    this.rotation = rotation;
  }

  public int getRotation()
  {
    return this.rotation;
  }

  public Bitmap getBitmap()
  {
    return this.bitmap;
  }

  public void setBitmap(Bitmap bitmap)
  {
    this.bitmap = bitmap;
  }

  public Matrix getRotationMatrix()
  {
    Matrix matrix = new Matrix();
    if (this.rotation != 0)
    {
      // The bitmap centre goes to the origin, is rotated, then moves to the centre of the turned
      // box. A 200x100 bitmap at 90 degrees ends inside a 100x200 box.
      matrix.preTranslate(-(this.bitmap.getWidth() / 2), -(this.bitmap.getHeight() / 2));
      matrix.postRotate(this.rotation);
      matrix.postTranslate(getDisplayWidth() / 2, getDisplayHeight() / 2);
    }
    return matrix;
  }

  public boolean isQuarterTurned()
  {
    // 90, 270 and -90 give an odd quarter count, which swaps width and height; 180 gives an even
    // count and does not.
    return this.rotation / 90 % 2 != 0;
  }

  public int getDisplayHeight()
  {
    return isQuarterTurned() ? this.bitmap.getWidth() : this.bitmap.getHeight();
  }

  public int getDisplayWidth()
  {
    return isQuarterTurned() ? this.bitmap.getHeight() : this.bitmap.getWidth();
  }
}
