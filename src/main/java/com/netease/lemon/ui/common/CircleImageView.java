/*
 * Draws its image cropped to a circle: onDraw takes the BitmapDrawable's bitmap, toCircleBitmap
 * paints it through a circular mask into a square sized to the view's shorter side, and the result
 * is drawn at the top-left. Both methods share one Paint.
 */
package com.netease.lemon.ui.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * Class Name：CircleImageView Description：圆形图像。
 */
public class CircleImageView extends BaseImageView {

    protected Paint paint = new Paint();

    public CircleImageView(Context context) {
        super(context);
        initPaint();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }


    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public void initPaint() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Requires a BitmapDrawable; a drawable of any other type fails this cast.
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                bitmap = toCircleBitmap(bitmap);
                // Clears the anti-alias flag and SRC_IN mode that toCircleBitmap left on the
                // shared paint, before drawing onto the view.
                paint.reset();
                canvas.drawBitmap(bitmap, 0, 0, this.paint);
            }
        } else {
            super.onDraw(canvas);
        }
    }

    protected Bitmap toCircleBitmap(Bitmap bitmap) {
        int min = Math.min(this.getWidth(), this.getHeight());
        Bitmap circleBitmap = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circleBitmap);
        Rect rect = new Rect(0, 0, min, min);
        paint.setAntiAlias(true);

        //setup for circle Canvas
        canvas.drawARGB(0, 0, 0, 0);
        // Example: a 120x80 view gives an 80x80 bitmap and a circle of radius 40 at (40,40). The
        // next draw stretches the whole source over that square, and SRC_IN keeps only the pixels
        // inside the circle.
        canvas.drawCircle(min / 2, min / 2, min / 2, paint);
        //change the xfermode for scale and draw
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, null, rect, this.paint);
        return circleBitmap;
    }

}
