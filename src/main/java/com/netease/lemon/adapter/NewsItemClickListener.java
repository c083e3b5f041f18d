/*
 * Opens the event or comment behind a tapped notification row, clearing the row's highlight first.
 * Nothing happens without network. The row's NewsViewHolder comes from the tag set on the row at
 * inflation.
 */
package com.netease.lemon.adapter;

import android.view.View;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.EventNewsVO;
import com.netease.lemon.util.NetworkUtil2;

import java.util.Iterator;

class NewsItemClickListener implements View.OnClickListener{
	final NewsListAdapter owner;
	NewsItemClickListener(NewsListAdapter owner){
		this.owner =owner;
	}
	@Override
	public void onClick(View v) {
		
		if(!NetworkUtil2.checkNetwork()){
			return;
		}
		NewsViewHolder holder=(NewsViewHolder)v.getTag();
		
		// A notification still in readIds is removed from it, and the first item with that id is
		// marked read, so the adapter redraws it with the plain background.
		if(owner.adapter.readIds.contains(holder.newsId)){
			owner.adapter.readIds.remove(holder.newsId);
			Iterator<EventNewsVO> iterator=owner.adapter.items.iterator();
			EventNewsVO newsVO=null;
			while(iterator.hasNext()){
				newsVO=iterator.next();
				if(newsVO.getId()==holder.newsId){
					newsVO.setUnread(false);	
					owner.adapter.notifyDataSetChanged();
					break;
				}
			}
		}
					
		
		String sourceTitle=owner.adapter.activity.getResources().getString(R.string.message);
		// A reply (commentId not -1) opens the sub-comment view under its source comment; plain
		// comments and likes open the event detail titled with the message string.
		if(holder.commentId!=-1){
			owner.adapter.activity.helper.openSubComment(holder.eventId, holder.calendarId, holder.srcCommentId, holder.commentId, true);
		}else{
			owner.adapter.activity.helper.openEventDetail(holder.eventId, holder.calendarId, sourceTitle, false, holder.srcCommentId, holder.commentId);
		}
		
	}

}
