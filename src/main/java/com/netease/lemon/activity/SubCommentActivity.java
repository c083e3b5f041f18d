/*
 * Sub-comment page for one comment. It reads the event, calendar, comment and sub-comment ids from
 * the intent, with -1 when an extra is missing. CommentLikeController tracks likes. exitActivity
 * reports likes or a deletion back to the caller. A long press opens a delete menu, either for the
 * main comment (a view tagged CommentViewHolder) or for an own reply in commentHandler's list.
 * isOwnComment carries that choice from onCreateContextMenu to onContextItemSelected. Any touch
 * outside the input bar hides its input.
 */
package com.netease.lemon.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.CommentVO;
import com.netease.lemon.storage.comment.DeleteCommentRequestor;
import com.netease.lemon.util.SoftInputUtil;
import com.netease.lemon.widget.EmojiBarView;
import com.netease.lemon.widget.InputBarView;
import com.netease.lemon.widget.InputPanelPresenter;

/**
 * 子评论Activity
 */
public class SubCommentActivity extends BaseActivity {
	
	InputBarView inputBar;
	EmojiBarView emojiBar;

	InputPanelPresenter<CommentVO> commentList;
	CommentLikeController adapter;
    long subcommentId;
	long commentId;
	long eventId;
	String replyHint;

	/**
	 * 评论是否允许回复
	 */
	boolean isReplyAllowed;
	long eventCalendarId;
	Long latestCommentId;
    CommentListController commentHandler;
    /**
     * Written when the context menu is built and read when an item is chosen, so both callbacks
     * agree on which comment is being deleted.
     */
    private boolean isOwnComment;

    boolean isCommentDeleted = false;

    /**
     * 获得标题
     *
     * @return
     */
    @Override
    protected String getTitleText() {
        return this.getResources().getString(R.string.comment);
    }

    /**
     * Activity创建事件
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sub_comment);

        initActionBar();
        // Keeps the keyboard from opening on its own when the page appears.
        SoftInputUtil.keepSoftInputHidden(this);
        replyHint = this.getResources().getString(R.string.reply);
        eventId = getIntent().getLongExtra("event_id", -1);
        eventCalendarId = getIntent().getLongExtra("event_calendar_id", -1);
        commentId = getIntent().getLongExtra("com.netease.lemon.comment_id", -1);
        subcommentId = getIntent().getLongExtra("com.netease.lemon.subcomment_id", -1);
        adapter = new CommentLikeController(this);
        inputBar = (InputBarView) findViewById(R.id.input_bar);
        inputBar.show();
        emojiBar = (EmojiBarView) findViewById(R.id.emoji_bar);
    }
    @Override
    protected void exitActivity(){
        // Result data is set only when the like controller reports a like or the comment was deleted. Otherwise the page
        // finishes without a result. The value sent under comment_count is the like count.
        if (adapter.isLiked() || isCommentDeleted) {
            Intent data = new Intent();
            int count = adapter.getLikeCount();
            data.putExtra("com.netease.lemon.comment_id", commentId);
            data.putExtra("com.netease.lemon.comment_count", count);
            data.putExtra("com.netease.lemon.comment_deleted", isCommentDeleted);
            setResult(RESULT_OK, data);
        }
        finish();
    }
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The main comment's view is always treated as the user's own and always gets the menu.
        if(v.getTag() instanceof CommentViewHolder){
            this.isOwnComment = true;

        }else{
            this.isOwnComment = false;
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
            // The list position is shifted down by one to get the adapter index, so list position
            // 1 maps to the first reply. Replies that are not the user's own return before
            // inflating, so no menu appears.
            if(!commentHandler.adapter.isOwnComment(info.position-1)){
                return;
            }
        }
        getMenuInflater().inflate(R.menu.activity_edit_menu, menu);
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        // The chosen item's id is not checked; any item in this menu leads to deletion.
        if(this.isOwnComment){
            DeleteCommentRequestor.deleteComment(this.commentId, this.eventId, new SubCommentSuccessCallback(this));
        }else{
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            // Uses the same position minus one as onCreateContextMenu, so it deletes the reply the
            // menu was opened on.
            commentHandler.adapter.deleteCommentAt(info.position-1);
        }
        return true;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The event is still dispatched afterwards, so a touch that hides the input also reaches
        // its target.
        if(!isTouchInside(ev,this.inputBar)){
            inputBar.hideInput();
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchInside(MotionEvent ev, View view) {
        if (ev == null || view == null) {
            return false;
        }
        Rect inputBarRect = new Rect();
        int[] inputBarLocation = new int[2];
        view.getLocationOnScreen(inputBarLocation);
        // Built in screen coordinates to match getRawX and getRawY. For example, a 1080x120 bar at
        // (0,1700) gives (0,1700,1080,1820); a touch at y 1820 counts as outside, because
        // Rect.contains excludes the right and bottom edges.
        inputBarRect.set(inputBarLocation[0], inputBarLocation[1], inputBarLocation[0] + view.getWidth(), inputBarLocation[1] + view.getHeight());
        return isEventInRect(ev, inputBarRect);
    }

    private boolean isEventInRect(MotionEvent ev, Rect rect) {
        if (ev == null || rect == null) {
            return false;
        }
        float x = ev.getRawX();
        float y = ev.getRawY();
        // The casts drop the fractional part of the raw coordinates.
        return rect.contains((int)x, (int)y);
    }

    /**
     * Disables the input bar and swaps its hint to the comments-disabled text.
     */
    public void disableReply() {
        inputBar.setEnabled(false);
        inputBar.setHint(R.string.comment_disabled);
    }
}
