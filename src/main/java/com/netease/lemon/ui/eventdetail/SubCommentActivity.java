/*
 * Shows one comment with its replies, for either an ordinary event or a huodong, chosen by the
 * isHuodong extra. start passes the ids and flags as extras, and onCreate reads them back, wires
 * the views, and for a huodong first requests its details. finishWithResult returns the reply
 * count, deletion flag and like state under the keys that parseResult reads. onCreateContextMenu
 * records which long-pressed view opened the menu and whether deletion is allowed.
 * onContextItemSelected acts on that recorded state, so it depends on the menu having been built
 * first.
 */
package com.netease.lemon.ui.eventdetail;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.CommentVO;
import com.netease.lemon.meta.vo.ReportTargetType;
import com.netease.lemon.network.api.comment.DeleteCommentApi;
import com.netease.lemon.network.api.event.ActivityApi;
import com.netease.lemon.network.api.event.EventCommentApi;
import com.netease.lemon.network.api.event.HuodongCommentApi;
import com.netease.lemon.storage.local.user.UserStorage;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.ui.common.ReportDialog;
import com.netease.lemon.util.KeyboardUtils;
import com.netease.lemon.util.NetworkUtils2;
import com.netease.lemon.util.ToastUtils;

public class SubCommentActivity extends BaseActivity {

    /**
     * Sent back in the result so the caller knows the comment was deleted.
     */
    boolean commentDeleted = false;
    long eventId;
    long eventCalendarId;
    long commentId;
    long subCommentId;
    long authorId;
    /**
     * Chooses the input bar in updateVisibility and is returned to the caller in the result.
     */
    boolean liked;
    boolean isHuodong;
    String replyLabel;
    boolean isFinished;//活动是否已结束;
    CommentListHolder listHolder;
    ReplyController replyController;
    InputBarView inputBar;
    EmojiBarView emojiBar;

    private TextView joinInView;
    Long pendingId;
    /**
     * canDelete and fromCommentList are written by onCreateContextMenu and read later by
     * onContextItemSelected.
     */
    private boolean canDelete = false;
    private boolean fromCommentList;
    private TextView finishedView;
    private View likeAndTalkView;

    /**
     * Launches with request code 7 only when ctx is an Activity; any other context does nothing.
     */
    public static void start(Context ctx, long eventId, long eventCalendarId, long commentId,
                             long respId, boolean liked, boolean isHuodong) {
        Intent intent = new Intent(ctx, SubCommentActivity.class);
        intent.putExtra("event_id", eventId);
        intent.putExtra("event_calendar_id", eventCalendarId);
        intent.putExtra("com.netease.lemon.comment_id", commentId);
        intent.putExtra("com.netease.lemon.subcomment_id", respId);
        intent.putExtra("com.netease.lemon.like_event", liked);
        //是否是活动;
        intent.putExtra("com.netease.lemon.is_huodong", isHuodong);
        if (ctx instanceof Activity) {
            ((Activity) ctx).startActivityForResult(intent, 7);
        }
    }

    /**
     * Missing extras read as 0 or false, unlike onCreate, which defaults its ids to -1.
     */
    public static SubCommentResult parseResult(Intent intent) {
        SubCommentResult result = new SubCommentResult();
        result.commentId = intent.getLongExtra("com.netease.lemon.comment_id", 0);
        result.commentCount = intent.getIntExtra("com.netease.lemon.comment_count", 0);
        result.commentDeleted = intent.getBooleanExtra("com.netease.lemon.comment_deleted", false);
        result.liked = intent.getBooleanExtra("com.netease.lemon.like_event", false);
        return result;
    }

    @Override
    protected String getActionBarTitle() {
        return getResources().getString(R.string.comment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sub_comment);
        initActionBar();

        KeyboardUtils.setupSoftInput(this);
        replyLabel = getResources().getString(R.string.reply);

        eventId = getIntent().getLongExtra("event_id", -1);
        eventCalendarId = getIntent().getLongExtra("event_calendar_id", -1);
        commentId = getIntent().getLongExtra("com.netease.lemon.comment_id", -1);
        subCommentId = getIntent().getLongExtra("com.netease.lemon.subcomment_id", -1);
        liked = getIntent().getBooleanExtra("com.netease.lemon.like_event", false);
        isHuodong = getIntent().getBooleanExtra("com.netease.lemon.is_huodong", false);

        joinInView = (TextView) findViewById(R.id.huodongDetail_joinIn);
        joinInView.setOnClickListener(new JoinClickListener(this));
        finishedView = (TextView) findViewById(R.id.huodongDetail_finished);

        replyController = new ReplyController(this);
        inputBar = (InputBarView) findViewById(R.id.input_bar);
        emojiBar = (EmojiBarView) findViewById(R.id.emoji_bar);

        likeAndTalkView = findViewById(R.id.eventDetail_likeAndTalk);
        likeAndTalkView.setOnClickListener(new LikeClickListener(this));
        // For a huodong, the action bar turns black and the activity details are requested.
        // Otherwise the bottom bar is chosen at once from the intent flags.
        if (isHuodong) {//活动;
            //设置actionBar;
            findViewById(R.id.action_bar).setBackgroundResource(R.color.black);
            findViewById(R.id.action_bar_back_block).setBackgroundResource(R.color.black);
            ActivityApi.request(eventId, new HuodongDetailCallback(this));
        } else {
            updateVisibility();
        }
    }

    /**
     * Picks the comment request by isHuodong. The huodong request needs only eventId, while the
     * event request also needs eventCalendarId.
     */
    final void loadDetail() {
        if (isHuodong) {
            HuodongCommentApi.request(eventId, new HuodongCommentCallback(this));
        } else {
            EventCommentApi.request(eventId, eventCalendarId, new CommentCallback(this));
        }
    }

    @Override
    protected void finishWithResult() {
        // When nothing changed, no result is set, so the caller receives the default
        // RESULT_CANCELED with no data.
        if (replyController.hasChanged()) {
            Intent intent = new Intent();
            int count = replyController.getCommentCount();
            intent.putExtra("com.netease.lemon.comment_id", commentId);
            intent.putExtra("com.netease.lemon.comment_count", count);
            intent.putExtra("com.netease.lemon.comment_deleted", commentDeleted);
            intent.putExtra("com.netease.lemon.like_event", liked);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        boolean own;
        //是否来自主评论列表;
        if (v.getTag() instanceof CommentHeaderTag) {
            fromCommentList = false;
            if (authorId == UserStorage.getCurrentUser().getId()) {
                canDelete = true;
                own = true;
            } else {
                canDelete = false;
                own = false;
            }
        } else {
            // A null menuInfo returns before the menu is inflated, so no items are shown.
            if (menuInfo == null) {
                return;
            } else {
                fromCommentList = true;
                // List positions are shifted down by one before reaching the adapter, so position
                // 1 maps to adapter item 0.
                int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
                CommentVO comment = (CommentVO) listHolder.adapter.getItem(position - 1);
                if (!listHolder.adapter.isDeletable((position - 1))) {
                    canDelete = false;
                } else {
                    canDelete = true;
                }
                if (comment.getUserId() == UserStorage.getCurrentUser().getId()) {
                    own = true;
                } else {
                    own = false;
                }
            }
        }
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.activity_long_click_menu, menu);
        // Items are found by index: index 0 must be delete and index 2 must be report in
        // activity_long_click_menu.
        if (canDelete) {
            menu.getItem(0).setVisible(true);
        } else {
            menu.getItem(0).setVisible(false);
        }
        //如果是登陆用户自己的评论，则不需要举报;
        if (own) {
            menu.getItem(2).setVisible(false);
        } else {
            menu.getItem(2).setVisible(true);
        }

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The header branch acts on commentId and eventId with the response target type. The list
        // branch uses the row's own id and parent id with the comment target type.
        if (!fromCommentList) {
            //从头部长按菜单进入;
            if (canDelete && item.getItemId() == R.id.menu_delete) {
                //删除评论
                DeleteCommentApi.request(commentId, eventId, new DeleteCallback(this));
            } else if (item.getItemId() == R.id.menu_copy) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the text currently shown in the header's content view, not data fetched
                // again.
                ClipData clip = ClipData.newPlainText("content", replyController.headerHolder.contentView.getText());
                cmb.setPrimaryClip(clip);

            } else if (item.getItemId() == R.id.menu_report) {
                //举报;
                if (NetworkUtils2.isNetworkAvailable()) {
                    ReportDialog.create(this, commentId, eventId, ReportTargetType.response).show();
                } else {
                    ToastUtils.show(R.string.network_not_accessable);
                }
            }
        } else {
            //评论列表;
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            CommentVO comment = (CommentVO) listHolder.adapter.getItem(info.position - 1);
            if (canDelete && item.getItemId() == R.id.menu_delete) {
                // Deletion of a list row goes through the adapter and does not set commentDeleted.
                listHolder.adapter.deleteItem(info.position - 1);
            } else if (item.getItemId() == R.id.menu_copy) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("content", comment.getContent());
                cmb.setPrimaryClip(clip);
            } else if (item.getItemId() == R.id.menu_report) {
                //举报
                if (NetworkUtils2.isNetworkAvailable()) {
                    ReportDialog.create(this, comment.getId(), comment.getParentId(), ReportTargetType.comment).show();
                } else {
                    ToastUtils.show(R.string.network_not_accessable);
                }
            }
        }
        // Returns true for every item, so the selection is always treated as handled.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //如果点击不在输入栏区域内，则隐藏软键盘;
        if (!isEventInView(event, inputBar)) {
            inputBar.hideKeyboard();
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 判断一个点是不是在view内;
     */
    private boolean isEventInView(MotionEvent event, View rootView) {
        boolean b = false;
        if (event != null && rootView != null) {
            Rect area = new Rect();
            int[] coords = new int[2];
            rootView.getLocationOnScreen(coords);
            area.set(coords[0], coords[1], coords[0] + rootView.getWidth(), coords[1] + rootView.getHeight());
            b = isPointInRect(event, area);
        }
        return b;
    }

    private boolean isPointInRect(MotionEvent event, Rect area) {
        boolean b = false;
        if (event != null && area != null) {
            b = area.contains((int) event.getRawX(), (int) event.getRawY());
        }
        return b;
    }

    /**
     * Shows exactly one of the five views and hides the rest. liked picks the input bar; otherwise
     * a non-huodong picks like-and-talk, a finished huodong picks finishedView, and any other
     * huodong picks joinInView. emojiBar is never chosen here, so this method always hides it.
     */
    final void updateVisibility() {
        View[] list = new View[]{likeAndTalkView, inputBar, emojiBar, joinInView, finishedView};
        View v;
        if (liked) {
            v = inputBar;
        } else if (!isHuodong) {
            v = likeAndTalkView;
        } else if (isFinished) {
            v = finishedView;
        } else {
            v = joinInView;
        }
        for (View v2 : list) {
            if (v2 == v) {
                v2.setVisibility(View.VISIBLE);
            } else {
                v2.setVisibility(View.GONE);
            }
        }
    }
}
