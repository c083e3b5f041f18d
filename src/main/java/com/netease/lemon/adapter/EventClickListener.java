/*
 * Routes taps on parts of an event list item to navigation, the edit menu, the image viewer and
 * like actions, choosing by the tapped view's id. Everything is read from the shared
 * EventItemHolder, so bind must have run before any tap. The edit button hands this listener to a
 * MenuClickListener, which reaches the holder through it.
 */
package com.netease.lemon.adapter;

import android.text.TextUtils;
import android.view.View;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.calendar.CalendarType;
import com.netease.lemon.util.NetworkUtil2;
import com.netease.lemon.util.StringUtil;

class EventClickListener implements View.OnClickListener {
	
	final EventItemHolder holder;
	EventClickListener(EventItemHolder holder){
		this.holder =holder;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.event_title_bar:
			// Title taps do nothing for WorldCup and Horoscope events, or when checkNetwork
			// reports no connection.
			if(holder.event.getType()==CalendarType.WorldCup||holder.event.getType()==CalendarType.Horoscope||!NetworkUtil2.checkNetwork()){
				return;
			}
			// Title taps are also ignored when the source tag matches the channel-home string
			// resource.
			if(!TextUtils.isEmpty(holder.sourceTag)&&holder.sourceTag.equals(holder.itemView.getContext().getResources().getString(R.string.fragment_in_channel_home))){
				return;
			}
			long creatorId = holder.event.getCreatorId();
			// A creator id of -1 routes to the event's channel home; any other id opens that
			// person's profile.
			if (creatorId != -1) {
				holder.navigator.openPersonHome(creatorId);
			} else if(holder.event.getType()!=CalendarType.WorldCup&&holder.event.getType()!=CalendarType.Horoscope){
				holder.navigator.openChannelHome(holder.event.getChannelId(),holder.event.getCalendarId(), holder.event.getSubject());
			}
			break;
		case R.id.activity_edit:
			holder.navigator.showPopupMenu(holder.editButton,new MenuClickListener(this),true); 
			break;
		case R.id.event_body:
			String sourceTitle =holder.eventFormatter.getSourceTitle(holder.sourceTag,holder.event);
			holder.navigator.openEventDetailFromPosition(holder.event.getId(), holder.event.getCalendarId(), 0,sourceTitle,false,-1,-1);
			break;
		case R.id.event_item_image:
			String url =holder.imageView.getImageUrl();
			int resId =holder.imageView.getImageResId();
			if(!StringUtil.isBlank(url)){
				// previewImage holds the image bind chose from the event's image list and takes
				// priority over the loaded thumbnail URL; resId travels along unchanged.
				if(holder.previewImage!=null){
					url=holder.previewImage;
				}
				holder.navigator.openImageShowerWithResource(url, resId);
				
			}else if(resId >0){
				holder.navigator.openImageShowerWithResource(url, resId);
			}
			break;
		case R.id.btn_liked:
			if(NetworkUtil2.checkNetwork()){
				// The like state is read back from the button's current drawable by comparing
				// constant states with the liked and disliked icons; a drawable matching neither
				// does nothing.
				if(holder.likedButton.getDrawable().getConstantState().equals(holder.itemView.getContext().getResources().getDrawable(R.drawable.ic_btn_liked).getConstantState())){
					holder.likeManager.dislikeEvent(holder.event, holder.participants, holder.sourceTag);
				}else if(holder.likedButton.getDrawable().getConstantState().equals(holder.itemView.getContext().getResources().getDrawable(R.drawable.ic_btn_disliked).getConstantState())){
					holder.likeManager.likeEvent(holder.event, holder.participants, holder.sourceTag);
				}
			}
			break;
		case R.id.comment_count:
			String sourceTitle_=holder.eventFormatter.getSourceTitle(holder.sourceTag,holder.event);
			holder.navigator.openEventDetail(holder.event.getId(), holder.event.getCalendarId(),sourceTitle_,false,-1,-1);
			break;
		default:
			break;
		}
	}
}
