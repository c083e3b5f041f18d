/*
 * Opens the event detail when a notification's event title is tapped, using the ids packed into
 * the title's tag. The title text becomes the detail page's source title, and both comment ids are
 * passed as -1.
 */
package com.netease.lemon.adapter;

import android.view.View;
import android.widget.TextView;

import com.netease.lemon.meta.vo.EventNewsVO;

import java.util.Iterator;

/*
 * 如果可以找到通知id，那么就从readIds中删除并且取消高亮
 */
class NewsTextClickListener implements View.OnClickListener{
	final NewsListAdapter owner;
	NewsTextClickListener(NewsListAdapter owner){
		this.owner =owner;
	}
	@Override
	public void onClick(View v) {
		TextView textView=(TextView)v;
		String tag=textView.getTag().toString();
		String[] ids=tag.split(",");
		// NewsListAdapter writes this tag as three comma-separated ids on every getView, so index
		// 2 is the notification id.
		long newsId=Long.parseLong(ids[2]);
		if(owner.adapter.readIds.contains(newsId)){
			owner.adapter.readIds.remove(newsId);
			Iterator<EventNewsVO> iterator=owner.adapter.items.iterator();
			EventNewsVO newsVO=null;
			while(iterator.hasNext()){
				newsVO=iterator.next();
				if(newsVO.getId()==newsId){
					newsVO.setUnread(false);	
					owner.adapter.notifyDataSetChanged();
					break;
				}
			}
		}
		
		owner.adapter.activity.helper.openEventDetail(Long.parseLong(ids[0]), Long.parseLong(ids[1]), textView.getText().toString(), false, -1l, -1l);
	}
	
}
