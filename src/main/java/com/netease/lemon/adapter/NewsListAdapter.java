/*
 * Builds rows for the comment and like notification list on behalf of an EventNewsListAdapter,
 * which owns the items, the readIds set and the activity. Each inflated row gets a NewsViewHolder
 * as its tag and shares three listeners created once here. getView rewrites the holder's ids on
 * every call, so the listeners act on the row's current notification. Row text comes from a string
 * array chosen by notification type, split into a prefix and a suffix around the event title.
 */
package com.netease.lemon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.meta.vo.CommentVO;
import com.netease.lemon.meta.vo.EventNewsVO;
import com.netease.lemon.meta.vo.calendar.UserOutline;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.prefs.PrefsManager;
import com.netease.lemon.util.DateUtil;
import com.netease.lemon.util.EmojiUtil;
import com.netease.lemon.util.ImageSize;
import com.netease.lemon.util.UserPortraitUtil;
import com.netease.lemon.util.WhitespaceUtil;

import java.util.Date;

/**
 * 评论点赞通知适配器
 *
 */
class NewsListAdapter implements ViewProvider {
	final EventNewsListAdapter adapter;
	private NewsItemClickListener itemListener;
	private AvatarClickListener2 avatarListener;
	private NewsTextClickListener textListener;
	
	NewsListAdapter(EventNewsListAdapter adapter){
		this.adapter =adapter;
		avatarListener=new AvatarClickListener2(this);
		textListener=new NewsTextClickListener(this);
		itemListener = new NewsItemClickListener(this);
	}
	/** 初始化列表项 */
	private View inflateItemView(ViewGroup parent) {
		// Inflated with attachToRoot false, so the list, not the inflater, adds the row to parent.
		LayoutInflater inflater = adapter.activity.getLayoutInflater();
		View convertView = inflater.inflate(R.layout.news_item, parent, (false));
		NewsViewHolder holder = new NewsViewHolder(this);
		holder.logo = (ImageView) convertView.findViewById(R.id.logo);
		holder.nickname = (TextView) convertView.findViewById(R.id.nickname);
        holder.subjectPrefix = (TextView) convertView.findViewById(R.id.subject_prefix);
		holder.subjectTitle = (TextView) convertView.findViewById(R.id.subject_event_title);
		holder.subjectTitle.setOnClickListener(textListener);
		holder.subjectSuffix = (TextView) convertView.findViewById(R.id.subject_suffix);
		holder.detail = (TextView) convertView.findViewById(R.id.detail);
		holder.date = (TextView) convertView.findViewById(R.id.date);
		// AvatarClickListener2 finds this holder through the logo's parent's parent, so the logo
		// must stay exactly two levels below the row view that carries the tag.
		holder.logo.setOnClickListener(avatarListener);
		holder.bottomLine=convertView.findViewById(R.id.bottom_line);
		convertView.setOnClickListener(itemListener);
		convertView.setTag(holder);
		return convertView;
	}
	
    /**
     * convertView is reused when given, so the holder's ids and every view state are reset here to
     * keep nothing from a previous notification.
     */
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		EventNewsVO item = (EventNewsVO) adapter.getItem(position);
		UserOutline user = item.getParticipant();
		if (convertView == null) {
			convertView = inflateItemView(parent);
		}
		NewsViewHolder holder = (NewsViewHolder) convertView.getTag();
		holder.participantId = user.getId();
		holder.eventId = item.getEvent().getId();
		holder.calendarId=item.getEvent().getCalendarId();
		holder.newsId=item.getId();
		
		CommentVO srcComment=item.getSrcComment();
		CommentVO comment=item.getComment();
		// A reply to another comment keeps both ids, for example src 10 and comment 12. A plain
		// comment stores its own id as srcCommentId with commentId -1, and a like with no comment
		// sets both to -1.
		if(srcComment!=null&&comment!=null&&(srcComment.getId()!=comment.getId())){
			//回复我的评论
			holder.srcCommentId=srcComment.getId();
			holder.commentId=comment.getId();
		}else{
			if(comment!=null){
				//评论
				holder.srcCommentId=comment.getId();
				holder.commentId=-1;
			}else{
				//赞，没有评论
				holder.srcCommentId=-1;
				holder.commentId=-1;
			}
		}
		
		boolean isMine=false;
        // With no session user, the id falls back to the last logged-in user id stored in prefs.
        long myId=-1;
        if(UserSession.getUser()!=null){
        	myId=UserSession.getUser().getId();
        }else{
        	 PrefsManager prefs = PrefsManager.getInstance(LemonApplication.getLemonApp());
             myId=prefs.getLong("last_login_userid");
        }
        // isMine compares the creatorId in the notification's remark JSON with that id; it only
        // changes the text for COMMENT_TO_EVENT.
        if(item.getRemark().optLong("creatorId")==myId){
        	isMine=true;
        }
        //未读通知或者仍在readIds中的通知
        if(item.isUnread()||(!item.isUnread()&&adapter.readIds.contains(item.getId()))){
        	adapter.setBackgroundCompat(convertView, adapter.activity.getResources().getDrawable(R.drawable.selector_unread_list_item));
        }else{
        	adapter.setBackgroundCompat(convertView, adapter.activity.getResources().getDrawable(R.drawable.selector_simple_list_item));
        }
        
		UserPortraitUtil.loadPortrait(ImageSize.L, user.getEmailMd5(), holder.logo);

        holder.subjectTitle.setText(WhitespaceUtil.stripAllWhitespace(item.getEvent().getSubject()));
        // The tag packs the ids as "eventId,calendarId,newsId", for example "5,2,40";
        // NewsTextClickListener splits it in that order.
        holder.subjectTitle.setTag(holder.eventId+","+holder.calendarId+","+holder.newsId);
        
        String[] strings =null;
        // Each array holds the text before the title and, optionally, the text after it;
        // COMMENT_TO_EVENT picks a different array when the current user created the event.
        switch (item.getType()) {
            case INTEREST:
            	strings=adapter.activity.getResources().getStringArray(R.array.news_like);
                break;
            case COMMENT_TO_EVENT:
            	if(isMine){
            		strings=adapter.activity.getResources().getStringArray(R.array.news_comment);
            	}else{
            		strings=adapter.activity.getResources().getStringArray(R.array.news_comment_your_like);
            	}
                break;
            case COMMENT_TO_TOP_COMMENT:
            	strings=adapter.activity.getResources().getStringArray(R.array.news_comment_comment);
                break;
            case COMMENT_TO_CHILD_COMMENT:
            	strings=adapter.activity.getResources().getStringArray(R.array.news_comment_reply);
                break;
        }

        holder.subjectPrefix.setText(strings[0]);
        if(strings.length>1){
        	holder.subjectSuffix.setText(strings[1]);
        }else{
        	holder.subjectSuffix.setText("");
        }
        holder.nickname.setText(user.getNickName());
        
        // The sex icon is drawn at the right end of the nickname.
        if(user.getMale()){
        	holder.nickname.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sex_male, 0);
        }else{
        	holder.nickname.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sex_female, 0);
        }
        
        
        String content=null;
        // The detail line shows the comment with emoji rendering only when a comment with
        // non-empty content exists; likes hide it.
        if(comment!=null&&(content=comment.getContent()).length()>0){
        	EmojiUtil.showEmojiText(adapter.activity, holder.detail, content);
        	holder.detail.setVisibility(View.VISIBLE);
        }else{
        	holder.detail.setVisibility(View.GONE);
        }
        
        long time=item.getCreateTime();
        Date date=new Date(time);
        holder.date.setText(DateUtil.formatSmartDateTime(date));
        // The last row hides its bottom divider with INVISIBLE, so the row keeps its space.
        if(position==adapter.getCount()-1){
        	holder.bottomLine.setVisibility(View.INVISIBLE);
        }else{
        	holder.bottomLine.setVisibility(View.VISIBLE);
        }
        return convertView;
	}
}
