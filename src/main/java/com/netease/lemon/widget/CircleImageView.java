/*
 * Image view that falls back to a default portrait when it has no image and draws its bitmap
 * clipped to a circle. Each onDraw builds a fresh square bitmap through makeCircleBitmap and draws
 * it at the top-left corner. The shared paint is set up inside makeCircleBitmap and reset before
 * that final draw.
 */
package com.netease.lemon.widget;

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

import com.netease.lemon.R;

public class CircleImageView extends BaseImageView 
{
	protected Paint paint = new Paint();
	
   public CircleImageView(Context context) 
   {
		super(context);
		loadDefaultImage();
	}
   
   public CircleImageView(Context context, AttributeSet attrs) 
   {
	   super(context, attrs);
	   loadDefaultImage();
   }
   
   public CircleImageView(Context context, AttributeSet attrs, int defStyle) 
   {
	   super(context, attrs, defStyle);
	   loadDefaultImage();
   }
   
   public void loadDefaultImage() 
   {
	   if (getDrawable() == null)
	   {
		   setImageResource(R.drawable.default_portrait);
	   }
   }
   
   @Override
   public void resetImage() 
   {
	   super.resetImage();
	   setImageResource(R.drawable.default_portrait);
   }
   
   @Override
   protected void onDraw(Canvas canvas) 
   {
	   Drawable drawable = getDrawable();
	   
	   if (drawable != null)
	   {
		   // The cast requires the drawable to be a BitmapDrawable; a null bitmap means nothing is
		   // drawn.
		   Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap(); 
		   if (bitmap != null)
		   {
			   Bitmap scaled = makeCircleBitmap(bitmap);
			   // makeCircleBitmap leaves anti-aliasing and the SRC_IN transfer mode on the shared
			   // paint, so resetting here keeps them off the draw onto the view's canvas.
			   paint.reset();
			   canvas.drawBitmap(scaled, 0, 0, paint);
		   }
	   }
	   else
	   {
		   super.onDraw(canvas);
	   }

   }
   
   protected Bitmap makeCircleBitmap(Bitmap bitmap)
   {
	   // The side is the shorter view edge. A 120x80 view gives an 80x80 bitmap with a circle of
	   // radius 40 at (40,40), and the image is stretched into that square.
	   int w = Math.min(getWidth(), getHeight());
	   Bitmap circleBitmap = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888);
	   Canvas canvas = new Canvas(circleBitmap);
	   Rect rect = new Rect(0,0,w,w);
	   paint.setAntiAlias(true);
	   canvas.drawARGB(0, 0, 0, 0);
	   canvas.drawCircle(w/2, w/2, w/2, paint);
	   paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	   canvas.drawBitmap(bitmap, null, rect, paint);
	   return circleBitmap;
   }
}
