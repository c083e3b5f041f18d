/*
 * Shows one event with its comments. onCreate reads the event and calendar ids from the intent,
 * builds the top and bottom EventActionBar and wires the quick bar. It then starts the event and
 * liked-friends requests, handing each callback this activity. refreshViews runs one-time list
 * setup on its first call, guarded by initialized, and on every call pushes the current EventVO
 * into all bars and picks the bottom controls. Like and unlike change the local event before their
 * request is sent. onActivityResult folds edits from the sub-comment and modify screens back into
 * the same EventVO. Methods that read event need it to be set first.
 */
package com.netease.lemon.ui.eventdetail;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.CommentVO;
import com.netease.lemon.meta.vo.ReportTargetType;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.meta.vo.calendar.LikedFriends;
import com.netease.lemon.network.request.event.GetEventDetailRequest;
import com.netease.lemon.network.request.event.GetLikedFriendsRequest;
import com.netease.lemon.network.request.event.LikeEventRequest;
import com.netease.lemon.network.request.event.UnlikeEventRequest;
import com.netease.lemon.stats.Analytics;
import com.netease.lemon.stats.StatEvent;
import com.netease.lemon.storage.local.cache.ImageResourceCache;
import com.netease.lemon.storage.local.cache.UserStorage;
import com.netease.lemon.ui.common.ActivityHelper;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.ui.common.DialogBuilder;
import com.netease.lemon.ui.common.EventImageView;
import com.netease.lemon.ui.common.InputPanelController;
import com.netease.lemon.ui.common.ModifyEventDetailActivity;
import com.netease.lemon.ui.common.ModifyEventResult;
import com.netease.lemon.ui.common.ModifyRequestType;
import com.netease.lemon.ui.common.ReportDialog;
import com.netease.lemon.ui.share.ShareActivity;
import com.netease.lemon.util.KeyboardUtils;
import com.netease.lemon.util.NetworkUtils2;
import com.netease.lemon.util.StringUtils;
import com.netease.lemon.util.ToastUtils;

/**
 * 活动详情页面。
 */
public class EventDetailActivity extends BaseActivity {
    /**
     * Becomes the list's header row on the first refreshViews.
     */
    private EventActionBar topBar;
    /**
     * Inserted at index 0 of the no-comment container on the first refreshViews.
     */
    private EventActionBar bottomBar;
    private View likeAndTalkBar;
    private InputBarView inputBar;
    private EmojiBarView emojiBar;
    private LinearLayout noCommentContainer;
    EventCommentList commentList;
    EventDetailQuickBar quickBar;
    ActivityHelper actionSheet;
    DialogBuilder dialogHelper;
    AlertDialog dialog;
    EventVO event;
    LikedFriends likedFriends;
    long eventId;
    long calendarId;
    View personFilterView;
    /**
     * Set in onCreateContextMenu and read in onContextItemSelected, so delete applies only when
     * the menu was last built for the user's own comment.
     */
    private boolean isOwnComment = false;
    /**
     * Comment id from the intent, -1 when absent, handed to the comment list.
     */
    private long commentId;

    /**
     * Keeps the header, adapter, observer and input panel in refreshViews from being attached more
     * than once.
     */
    private boolean initialized = false;

    public static void start(Context context, long eventId, long calendarId, String topic,
                             long commentId, long subCommentId) {
        // Without network, nothing is started and no stat is recorded.
        if (NetworkUtils2.checkNetwork()) {
            Intent intent = new Intent(context, EventDetailActivity.class);
            intent.putExtra("event_id", eventId);
            intent.putExtra("event_calendar_id", calendarId);
            intent.putExtra("event_detail_title", topic);
            intent.putExtra("com.netease.lemon.comment_id", commentId);
            intent.putExtra("com.netease.lemon.subcomment_id", subCommentId);
            context.startActivity(intent);
            Analytics.onEvent(StatEvent.VIEW_DETAIL_SIMPLE, 1);
        }
    }

    @Override
    protected String getActionBarTitle() {
        // May be null or empty; refreshViews then falls back to the event subject.
        return getIntent().getStringExtra("event_detail_title");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_detail);
        initActionBar();
        KeyboardUtils.setupSoftInputMode(this);

        actionSheet = new ActivityHelper(this);
        dialogHelper = new DialogBuilder(this);

        // Missing ids default to 0.
        eventId = getIntent().getLongExtra("event_id", 0);
        calendarId = getIntent().getLongExtra("event_calendar_id", 0);
        commentId = getIntent().getLongExtra("com.netease.lemon.comment_id", -1);
        inputBar = (InputBarView) findViewById(R.id.input_bar);
        inputBar.setHint(R.string.response);
        emojiBar = (EmojiBarView) findViewById(R.id.emoji_bar);
        likeAndTalkBar = findViewById(R.id.eventDetail_likeAndTalk);
        noCommentContainer = (LinearLayout) findViewById(R.id.eventDetail_noCommentContainer);

        topBar = new EventActionBar(this);
        topBar.setOnClickLikeListener(new TopBarLikeListener(this));
        topBar.setOnClickShareListener(new TopBarShareListener(this));
        topBar.setOnClickCostListener(new TopBarCostListener(this));

        bottomBar = new EventActionBar(this);
        bottomBar.setAsFooter();
        bottomBar.setOnClickLikeListener(new BottomBarLikeListener(this));
        bottomBar.setOnClickShareListener(new BottomBarShareListener(this));
        bottomBar.setOnClickCostListener(new BottomBarCostListener(this));

        commentList = (EventCommentList) findViewById(R.id.eventDetail_comments);
        commentList.setCommentId(commentId);

        quickBar = (EventDetailQuickBar) findViewById(R.id.quick_bar);
        quickBar.setOnClickListener(new QuickBarClickListener(this));
        quickBar.setOnClickLikeListener(new QuickBarLikeClickListener(this));

        // The list header, adapter and input panel are not attached here; that waits for the first
        // refreshViews.
        loadEvent();
        loadLikedFriendsList();
    }

    /**
     * 更新下边栏视图。为 true 时显示输入栏，否则显示点赞和点评两个按钮。
     *
     * @param newCreate 当前用户是活动创建者或已喜欢该活动
     */
    private void updateBottomBar(boolean newCreate) {
        // The emoji bar is hidden in both branches.
        if (newCreate) {
            likeAndTalkBar.setVisibility(View.GONE);
            inputBar.setVisibility(View.VISIBLE);
            emojiBar.setVisibility(View.GONE);
        } else {
            likeAndTalkBar.setVisibility(View.VISIBLE);
            inputBar.setVisibility(View.GONE);
            emojiBar.setVisibility(View.GONE);
        }
    }

    /**
     * 喜欢该活动
     */
    final void likeEvent() {
        // The local flag changes before the request, so the bars show the liked state at once.
        event.setLikedId(1);
        refreshViews();
        LikeEventRequest.request(eventId, calendarId, new LikeEventCallback(this));
    }

    /**
     * 移除喜欢该活动
     */
    final void unlikeEvent() {
        // Clears the local flag and refreshes before the unlike request is sent.
        event.setLikedId(0);
        refreshViews();
        UnlikeEventRequest.request(eventId, calendarId, new UnlikeEventCallback(this));
    }

    /**
     * 加载活动详情
     */
    private void loadEvent() {
        GetEventDetailRequest.request(eventId, calendarId, new LoadEventCallback(this));
    }

    /**
     * 刷新活动详情视图
     */
    final void refreshViews() {
        topBar.setEvent(event);
        bottomBar.setEvent(event);
        quickBar.setEventVO(event);
        // First call only. topBar is added as a header before the adapter is created, and the
        // data-set observer is registered only after initAdapter has set the list's adapter.
        if (!initialized) {
            initialized = true;
            commentList.setEventVO(event);
            commentList.listView.addHeaderView(topBar);
            commentList.listView.setOnScrollListener(new CommentScrollListener(this));
            commentList.initAdapter();
            commentList.listView.getAdapter().registerDataSetObserver(new CommentDataObserver(this));
            // Index 0 places the bottom bar before any other child of the container.
            noCommentContainer.addView(bottomBar, 0);
            // Built to link the comment list, emoji bar and input bar; no reference to it is kept
            // here.
            new InputPanelController<>(commentList, emojiBar, inputBar);
            likeAndTalkBar.setOnClickListener(new LikeAndTalkClickListener(this));
            TextView tvTitle = (TextView) findViewById(R.id.action_bar_title);
            // Uses the event subject only when the intent supplied no title.
            if (tvTitle.getText().length() == 0) {
                tvTitle.setText(event.getSubject());
            }
        }

        // The creator or a user who liked the event sees the input bar; anyone else gets the
        // like-and-talk bar.
        boolean isNewCreate = event.getCreatorId() == UserStorage.getCurrentUser().getId()
                || event.getLikedId() > 0;
        updateBottomBar(isNewCreate);
    }

    /**
     * 加载点赞好友列表
     */
    final void loadLikedFriendsList() {
        // The batch request takes arrays, so the single event id and calendar id are wrapped in
        // one-element arrays.
        GetLikedFriendsRequest.requestBatch(new Long[]{eventId}, new Long[]{calendarId}, 0, 7,
                new LikedFriendsCallback(this));
    }

    /**
     * 刷新视图
     */
    final void refreshLikedFriends() {
        // All three receive the same LikedFriends object, so count changes made by the comment
        // list also apply to this field.
        topBar.setLikedFriends(likedFriends);
        bottomBar.setLikedFriends(likedFriends);
        commentList.setLikedFriends(likedFriends);
    }

    /**
     * 根据评论数量切换评论列表与无评论视图
     */
    final void updateCommentVisibility() {
        // 包含了一个头view
        if (commentList.listView.getAdapter().getCount() > 3) {
            commentList.listView.setVisibility(View.VISIBLE);
            ((View) noCommentContainer.getParent()).setVisibility(View.GONE);
        } else {
            commentList.listView.setVisibility(View.GONE);
            ((View) noCommentContainer.getParent()).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        personFilterView = findViewById(R.id.action_bar_person_filter);
        personFilterView.setVisibility(View.VISIBLE);
        personFilterView.setOnClickListener(new PersonFilterClickListener(this));
    }

    /**
     * 分享当前活动
     */
    final void share() {
        EventImageView imageView = topBar.getMainPicture();
        String url = imageView.getImageUrl();
        int recId = imageView.getImageResId();
        // Falls back to the cached path of a bundled image only when there is no URL and the
        // resource id is positive.
        if (StringUtils.isEmpty(url) && recId > 0) {
            url = ImageResourceCache.getInstance().getImagePath(recId);
        }
        boolean isOwn = UserStorage.getCurrentUser().getId() == event.getCreatorId();
        ShareActivity.start(this, event.getSubject(), url, event.getId(), isOwn, false);
    }

    /**
     * 添加费用
     */
    final void addCost() {
        // Request code 1 is handled in onActivityResult as an added cost.
        ModifyEventDetailActivity.startForResult(this, 1, event, ModifyRequestType.ADD_COST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == 7) {
                // 子评论页返回
                SubCommentResult result = SubCommentActivity.parseResult(data);
                // A value of -1 means the sub-comment screen reported no comment to apply.
                if (result.commentId != -1) {
                    if (commentList != null) {
                        if (result.deleted) {
                            commentList.adapter.removeComment(result.commentId);
                        } else {
                            commentList.updateComment(result.commentId, result.content);
                        }
                        // The liked state returned by the sub-comment screen overwrites the local
                        // flag.
                        event.setLikedId(result.liked ? 1 : 0);
                        refreshViews();
                    }
                }
            } else if (requestCode == 0) {
                // 修改活动描述及费用返回
                ModifyEventResult result = ModifyEventDetailActivity.parseResult(data);
                event.setDescription(result.description);
                // Cost is adjusted by the delta, not replaced: a cost of 30 with a delta of 20
                // becomes 50.
                event.setCost(event.getCost() + result.costDelta);
                refreshViews();
            } else if (requestCode == 1) {
                // 添加费用返回
                ModifyEventResult result = ModifyEventDetailActivity.parseResult(data);
                event.setCost(event.getCost() + result.costDelta);
                refreshViews();
            }
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (menuInfo != null) {
            try {
                AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
                // List positions are offset by two from adapter items, so position 2 maps to
                // adapter item 0.
                CommentVO vo = (CommentVO) commentList.adapter.getItem(info.position - 2);

                if (vo.getUserId() == UserStorage.getCurrentUser().getId()) {
                    isOwnComment = true;
                } else {
                    isOwnComment = false;
                }
                getMenuInflater().inflate(R.menu.activity_long_click_menu, menu);
                // Items are toggled by index. Own comments show item 0 and hide item 2, and other
                // comments do the reverse, so this relies on the item order in the menu resource.
                if (isOwnComment) {
                    menu.getItem(0).setVisible(true);
                    menu.getItem(2).setVisible(false);
                } else {
                    menu.getItem(0).setVisible(false);
                    menu.getItem(2).setVisible(true);
                }
            } catch (Exception e) {
                // Any exception is logged, and the menu keeps whatever was inflated before it.
                Log.w("EventDetailActivity", "fail to onCreateContextMenu", e);
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        try {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            if (info == null) {
                return false;
            }
            CommentVO vo = (CommentVO) commentList.adapter.getItem(info.position - 2);
            // Delete also needs isOwnComment from the last menu build. Otherwise the delete id
            // matches none of the later checks, so nothing happens.
            if (isOwnComment && item.getItemId() == R.id.menu_delete) {
                commentList.adapter.deleteComment(vo.getId());
            } else if (item.getItemId() == R.id.menu_copy) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("content", vo.getContent()));
            } else if (item.getItemId() == R.id.menu_report) {
                // Reporting needs network; without it, only a toast is shown.
                if (!NetworkUtils2.isNetworkAvailable()) {
                    ToastUtils.showToast(R.string.network_not_accessable);
                } else {
                    ReportDialog.create(this,
                            vo.getId(),
                            eventId, ReportTargetType.response)
                            .show();
                }
            }

        } catch (Exception ex) {
            Log.w("EventDetailActivity", "fail to onContextItemSelected", ex);
        }
        // Returns true even after an exception was logged, marking the item as handled.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch outside the input bar hides the keyboard, and the event is still passed on
        // through normal dispatch.
        if (!isTouchInside(ev, inputBar)) {
            inputBar.hideKeyboard();
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchInside(MotionEvent event, View view) {
        // Stays false for a null event or view.
        boolean inside = false;
        if (event != null && view != null) {
            Rect rect = new Rect();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Builds a screen rectangle from the on-screen location: a view at (0, 1000) sized 720
            // by 100 gives (0, 1000, 720, 1100).
            rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            inside = containsPoint(event, rect);
        }
        return inside;
    }

    /**
     * 判断点击点在视图中
     */
    private boolean containsPoint(MotionEvent event, Rect rect) {
        boolean contained = false;
        if (event != null && rect != null) {
            // Raw coordinates are relative to the screen, matching the rectangle from
            // getLocationOnScreen. With the rectangle above, rawY 1050 is inside and rawY 1100 is
            // not, because Rect.contains excludes the right and bottom edges.
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            contained = rect.contains(x, y);
        }
        return contained;
    }
}
