/*
 * Shows one event's detail screen, with the event header, a pull-refresh comment list, an input
 * bar and an emoji bar, and reports the event's state back to the caller on exit. onCreate reads
 * the event ids from the launching Intent and builds the helper objects. The comment presenter
 * field is read by the result and context-menu handlers, which update or delete comments through
 * its adapter. exitActivity packs the like state, comment count, ids and the removed flag into the
 * result, which is how the caller learns what changed.
 */
package com.netease.lemon.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.adapter.CommentViewHolder2;
import com.netease.lemon.meta.vo.calendar.LikedFriends;
import com.netease.lemon.util.SoftInputUtil;
import com.netease.lemon.widget.EmojiBarView;
import com.netease.lemon.widget.InputBarView;
import com.netease.lemon.widget.PullRefreshListView;

public class EventDetailActivity extends BaseActivity {

/**
 * Read without a null check in onContextItemSelected, but checked for null in onActivityResult.
 */
EventCommentPresenter commentManager;

private Activity hostActivity;

/**
 * Set when a comment's context menu opens and read when a menu item is chosen; -1 means no comment
 * has been picked yet.
 */
private  long selectedCommentId=-1;

EventQuickBar detailLoader;

long eventId;
long eventCalendarId;

EventLikeController detailHelper;

EventItemView header;
LinearLayout footerView;
InputBarView inputBar;
EmojiBarView emojiBar;
LikedFriends likedFriends;
private TextView noDataView;
private PullRefreshListView commentList;

private String detailFrom;
/**
 * Boxed Booleans that start as false, so unboxing them never throws until something assigns null.
 */
Boolean pendingLike = false;
Boolean pendingFollow = false;

/*是否已经加载footer*/
private Boolean footerAttached = false;

/*事件是否被删除*/
boolean eventRemoved = false;


Handler handler = new Handler();

@Override
protected String getTitleText() {
	// Returns null when the launcher supplied no "event_detail_title" extra.
	Intent intent=getIntent();
    String eventTitle=intent.getStringExtra("event_detail_title");
    return eventTitle;
}

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.event_detail);

	initActionBar();
	SoftInputUtil.keepSoftInputHidden(this);
	hostActivity = this;
    Intent intent = getIntent();
	// Both ids default to 0 when the extras are missing, and are echoed back unchanged in the exit
	// result.
	eventId = intent.getLongExtra("event_id", 0);
    eventCalendarId = intent.getLongExtra("event_calendar_id", 0);
    detailFrom=intent.getStringExtra("event_detail_from");
	/*helpers*/
	detailHelper = new EventLikeController(this);
	commentList = (PullRefreshListView)findViewById(R.id.comment_list);
    noDataView = (TextView) findViewById(R.id.no_data);
	inputBar = (InputBarView) findViewById(R.id.input_bar);
    inputBar.show();
    emojiBar = (EmojiBarView) findViewById(R.id.emoji_bar);
		
	// The header and quick bar are created here, so exitActivity, which reads header views, only
	// works after onCreate.
	header = new EventItemView(this);
	detailLoader = new EventQuickBar(this);
}

/**
 * 处理评论详情页返回的结果：删除评论或更新回复数
 */
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// Only RESULT_OK with request code 7 is acted on; cancelled results and other request codes
	// are ignored.
	switch(resultCode){
        case  Activity.RESULT_OK:
            switch (requestCode){
                case 7:{
                    long commentID = data.getLongExtra("com.netease.lemon.comment_id", -1);
                    int replyCount=data.getIntExtra("com.netease.lemon.comment_count", -1);
                    boolean isDeleted=data.getBooleanExtra("com.netease.lemon.comment_deleted", false);
                    // A missing comment id arrives as -1 and is skipped, as is a result that comes
                    // back before the presenter exists.
                    if (commentID != -1&&this.commentManager!=null) {
                        if (isDeleted){
                            this.commentManager.adapter.removeCommentLocally(commentID);
                        }else{
                            this.commentManager.updateCommentItem(commentID,replyCount);
                        }
                    }
                    break;
                }
            }
    }
}

@Override
protected void onNewIntent(Intent intent){
	super.onNewIntent(intent);
}

@Override
public void onBackPressed(){
	// Back always reports the event as not removed, even if the flag was set earlier.
	eventRemoved = false;
	exitActivity();
}

	@Override
    public void onCreateContextMenu(ContextMenu menu, View view,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, view, menuInfo);
		getMenuInflater().inflate(R.menu.activity_edit_menu, menu);
		// The long-pressed view's tag must be a CommentViewHolder2; its comment id is kept for
		// onContextItemSelected.
		CommentViewHolder2 holder = (CommentViewHolder2) view.getTag();
        selectedCommentId = holder.commentId;
	}

	@Override
    public boolean onContextItemSelected(MenuItem item) {
		// Every menu item deletes the selected comment, whichever item was chosen.
		commentManager.adapter.deleteComment(selectedCommentId);
        return true;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Any touch that lands outside the input bar hides its input before the event is
		// dispatched normally, so taps on the list dismiss typing.
		if(!isTouchInView(ev, inputBar))
			inputBar.hideInput();
		
		return super.dispatchTouchEvent(ev);
	}
	
	private boolean isTouchInView(MotionEvent ev, View inflater)
	{
		boolean result = false;
		if(ev != null && inflater != null)
		{
			Rect rect = new Rect();
			int[] location = new int[2];
			// Uses screen coordinates so the rectangle can be compared with the raw,
			// screen-relative touch point in isTouchInRect.
			inflater.getLocationOnScreen(location);
			int x = location[0];
			int y = location[1];
			rect.set(x, y, x + inflater.getWidth(), y + inflater.getHeight());
			result = isTouchInRect(ev,rect);			
		}
		
		return result;
		
	}
	private boolean isTouchInRect(MotionEvent ev, Rect rect)
	{
		boolean result = false;
		if(ev != null  && rect != null)
		{
			// Rect.contains excludes the right and bottom edges; for example, a bar at x 0..720
			// does not contain a touch at x 720.
			result = rect.contains((int)ev.getRawX(), (int)ev.getRawY());
		}
		return result;
	}

	public void enableInput(){
		inputBar.setEnabled(true);
		inputBar.setHint(R.string.response);
	}
	
	public void disableInput(){
		inputBar.setEnabled(false);
		inputBar.setHint(R.string.comment_disabled);
	}
	
	@Override
    protected void exitActivity(){
		Intent result = new Intent();
		// The extras below are added to the same Intent object already passed to setResult, and
		// finish() then delivers it.
		setResult(Activity.RESULT_OK, result);
		Object tag = header.likedIcon.getTag();
         /*判断事件是否被点赞*/
		boolean isEventLiked=tag != null && tag.equals("like");

		result.putExtra("event_icon_liked", isEventLiked);

		CharSequence commentCountText=header.commentCountText.getText();
		result.putExtra("event_comment_count", commentCountText);
		result.putExtra("event_id", eventId);
		result.putExtra("event_calendar_id", eventCalendarId);
		result.putExtra("com.netease.lemon.event_removed", eventRemoved);
		finish();
	}
	
	final void addFooter(){
		// The flag stops the footer from being added twice to the list.
		if(!footerAttached){
			footerView.setOnClickListener(null);
			int actionbarHeight = findViewById(R.id.action_bar_back_block).getHeight();
			// Fills the space left below the header. For example, a body of 1200 px minus a 600 px
			// header, a 100 px input bar and a 150 px action bar gives 350 px; a result of 40 px
			// is raised to the 100 px minimum.
			int bodyHeight = findViewById(R.id.event_detail_id).getHeight() - header.getHeight() - inputBar.getHeight() - actionbarHeight;
			
			int footerHeight = bodyHeight >= 100 ? bodyHeight : 100;
			
			// -1 is MATCH_PARENT width.
			AbsListView.LayoutParams footerParams = new AbsListView.LayoutParams(-1, footerHeight);
			footerView.setLayoutParams(footerParams);

			commentList.addFooterView(footerView);
			footerAttached = true;
		}
		
	}
	
	final void removeFooter(){
		commentList.removeFooterView(footerView);
		footerAttached = false;
	}
}
