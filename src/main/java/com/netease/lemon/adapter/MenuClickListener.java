/*
 * Handles taps on an event item's edit popup menu. It reaches the item through the
 * EventClickListener that created it and that listener's holder. Delete shows the navigator's
 * delete dialog; share caches the shown bitmap and opens the share screen, the same way a long
 * press does.
 */
package com.netease.lemon.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.netease.lemon.R;
import com.netease.lemon.storage.account.BitmapCache;
import com.netease.lemon.storage.account.UserSession;

class MenuClickListener implements View.OnClickListener{
	final EventClickListener holder;
	MenuClickListener(EventClickListener holder){
		this.holder=holder;
	}
	@Override
	public void onClick(View v) {
		LinearLayout layout=(LinearLayout)v;
		// Menu rows are LinearLayouts whose first child's view id is the menu item's string
		// resource id; other ids fall to the empty default.
		int id=layout.getChildAt(0).getId();
		boolean isMine=false;
		switch(id){
		case R.string.menu_item_delete:
			holder.holder.navigator.createDeleteDialog(holder.holder.event).show();
			break;
		case R.string.menu_item_share:
			String imageUrl=holder.holder.imageView.getImageUrl();
			if(UserSession.getUser().getId()==holder.holder.event.getCreatorId()){
				isMine=true;
			}
			//图片缓存
			if(!imageUrl.equals("")){
				Bitmap bitmap=null;
				Drawable drawable=holder.holder.imageView.getDrawable();
				if(drawable!=null&&drawable instanceof BitmapDrawable){
					bitmap=((BitmapDrawable)drawable).getBitmap();
					BitmapCache.getInstance().put(imageUrl, bitmap);
				}
			}
			
			holder.holder.navigator.openShare(holder.holder.event.getSubject(), imageUrl, holder.holder.event.getId(),isMine);
			break;
		default:
			
		}
		
	}
	
}
