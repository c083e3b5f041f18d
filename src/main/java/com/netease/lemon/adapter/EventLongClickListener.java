/*
 * Long-pressing an event body opens the share screen with the holder's event subject, image URL
 * and id, and whether the current session user created it. When the image URL is non-empty and the
 * image view shows a BitmapDrawable, that bitmap is first put into BitmapCache under the URL.
 * Returning true consumes the long press, so no click follows it.
 */
package com.netease.lemon.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.netease.lemon.storage.account.BitmapCache;
import com.netease.lemon.storage.account.UserSession;

class EventLongClickListener implements View.OnLongClickListener{
	
	final EventItemHolder holder;
	
	EventLongClickListener(EventItemHolder holder){
		this.holder =holder;
	}

	@Override
	public boolean onLongClick(View v) {
		String imageUrl=holder.imageView.getImageUrl();
		boolean isMine=false;
		if(UserSession.getUser().getId()==holder.event.getCreatorId()){
			isMine=true;
		}
		//图片缓存
		if(!imageUrl.equals("")){
			Bitmap bitmap=null;
			Drawable drawable=holder.imageView.getDrawable();
			if(drawable!=null&&drawable instanceof BitmapDrawable){
				bitmap=((BitmapDrawable)drawable).getBitmap();
				BitmapCache.getInstance().put(imageUrl, bitmap);
			}
		}
		
		holder.navigator.openShare(holder.event.getSubject(), imageUrl, holder.event.getId(),isMine);
		
		return true;
	}
	

}
