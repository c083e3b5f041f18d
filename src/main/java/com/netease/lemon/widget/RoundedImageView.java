/*
 * Variant of CircleImageView that clips the bitmap to a rounded rectangle with a six_dp corner
 * radius, and whose resetImage also clears the image through resource 0.
 */
package com.netease.lemon.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.netease.lemon.R;

public class RoundedImageView extends CircleImageView {
    public RoundedImageView(Context context) {
        super(context);
        loadDefaultImage();
    }

    @Override
    public void loadDefaultImage() {

    }

    @Override
    public void resetImage() {
        super.resetImage();
        setImageResource(0);
    }

    @Override
    protected Bitmap makeCircleBitmap(Bitmap oldBitmap) {
        Drawable drawable = new BitmapDrawable(oldBitmap);
        // Sized to the view, so the view must be laid out; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        // getDimension returns pixels and the cast truncates, e.g. 6 dp at density 1.5 gives 9.
        int round = (int) getResources().getDimension(R.dimen.six_dp);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffff0000);
        // This opaque rounded rectangle is the mask; only its alpha matters, not its red colour.
        canvas.drawRoundRect(rectF, round, round, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The source bitmap is stretched to the view's size.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        // The layer is composited back with the SRC_IN paint on restore, so the drawable's pixels
        // stay only where the rounded mask is.
        canvas.saveLayer(rectF, paint, Canvas.ALL_SAVE_FLAG);
        drawable.draw(canvas);
        canvas.restore();
        return bitmap;
    }
}
