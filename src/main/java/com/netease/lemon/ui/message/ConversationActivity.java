/*
 * Runs a direct-message chat with one user, whose id comes from the launching intent. onCreate
 * publishes that id in AppConfig as the current chat and registers a push listener, and onDestroy
 * undoes both. The input and emoji bars call back into this activity. It sends messages through
 * DirectMessageService, switches between the emoji panel and the keyboard with delayed tasks on
 * one Handler, and keeps the list scrolled to the bottom. Long-pressing a message opens a menu for
 * copy, delete and report. Going back returns the user id and the last message to the caller.
 */
package com.netease.lemon.ui.message;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.netease.lemon.R;
import com.netease.lemon.application.AppConfig;
import com.netease.lemon.meta.vo.DirectMsgVO;
import com.netease.lemon.meta.vo.ReportTargetType;
import com.netease.lemon.network.request.message.DirectMessageService;
import com.netease.lemon.push.PushServiceListener;
import com.netease.lemon.statistics.Analytics;
import com.netease.lemon.statistics.StatEvent;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.ui.common.ReportDialog;
import com.netease.lemon.ui.eventdetail.EmojiBarListener;
import com.netease.lemon.ui.eventdetail.EmojiBarView;
import com.netease.lemon.ui.eventdetail.InputBarListener;
import com.netease.lemon.ui.eventdetail.InputBarView;
import com.netease.lemon.util.NetworkUtils2;
import com.netease.lemon.util.ToastUtils;

/**
 * 私信会话窗口
 */
public class ConversationActivity extends BaseActivity implements InputBarListener, EmojiBarListener {
    /**
     * 0 when the launching intent lacks the user id extra.
     */
    long userId;
    InputBarView inputBar;
    EmojiBarView emojiBar;
    MessageAdapter messageAdapter;
    private SendCallback sendCallback = new SendCallback(this);
    private PushListener pushListener = new PushListener(this);
    private Handler handler = new Handler();
    private int pendingPosition = AdapterView.INVALID_POSITION;

    @Override
    protected String getActionBarTitle() {
        String nickname = getIntent().getStringExtra("profile_nickname");
        return String.format(getResources().getString(R.string.direct_message_with), nickname);
    }

    /**
     * 通过用户id和昵称开启私信聊天。
     * @param userId 用户id。
     * @param nickname 用户的昵称，用于显示在标题部分。
     */
    public static void start(Context context, long userId, String nickname) {
        // Only an Activity can start for a result, so any other context does nothing. Request code
        // 3 is what the caller sees in onActivityResult.
        if (context instanceof Activity) {
            Intent intent = new Intent(context, ConversationActivity.class);
            intent.putExtra("com.netease.lemon.USERID", userId);
            intent.putExtra("profile_nickname", nickname);
            ((Activity) context).startActivityForResult(intent, 3);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation);
        initActionBar();

        userId = getIntent().getLongExtra("com.netease.lemon.USERID", 0);
        // Published under "current_chat_userid" while this chat is open; onDestroy removes it.
        AppConfig.getInstance().put("current_chat_userid", userId);

        messageAdapter = new MessageAdapter(ConversationActivity.this);

        inputBar = (InputBarView) findViewById(R.id.input_bar);
        inputBar.setListener(this);
        inputBar.setSendText(R.string.send);

        emojiBar = (EmojiBarView) findViewById(R.id.emoji_bar);
        emojiBar.setListener(this);

        // Paired with removeListener in onDestroy, so the listener lives exactly as long as the
        // activity.
        PushServiceListener.addListener(pushListener);
        Analytics.record(StatEvent.VIEW_DM, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PushServiceListener.removeListener(pushListener);
        AppConfig.getInstance().remove("current_chat_userid");
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        try {
            if (menuInfo != null) {
                AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
                // The list view's positions run one ahead of listAdapter's items, so a press at
                // position 3 reads item 2.
                int currentPosition = info.position - 1;
                DirectMsgVO directMessage = (DirectMsgVO) messageAdapter.listAdapter.getItem(currentPosition);

                this.getMenuInflater().inflate(R.menu.activity_long_click_menu, menu);
                // Menu items are picked by index: copy must be first and report third in the menu
                // resource. Report is shown only for messages whose role is 1. Any failure, such
                // as a bad cast, is logged, and the inflated menu is left as it stands.
                MenuItem copyMenuItem = menu.getItem(0);
                copyMenuItem.setVisible(true);

                if (directMessage.getRole() == 1) {
                    MenuItem reportMenuItem = menu.getItem(2);
                    reportMenuItem.setVisible(true);
                } else {
                    menu.getItem(2).setVisible(false);
                }
            }
        } catch (Exception e) {
            Log.w("ConversationActivity", "fail to onCreateContextMenu", e);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        try {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            // With no menu info this returns false. Every other path returns true, even when the
            // action throws.
            if (info == null) return false;
            int currentPosition = info.position - 1;
            DirectMsgVO directMessage = (DirectMsgVO)messageAdapter.listAdapter.getItem(currentPosition);
            if (item.getItemId() == R.id.menu_delete) {
                messageAdapter.deleteMessage(currentPosition);
            } else if(item.getItemId() == R.id.menu_copy){
                ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("content", directMessage.getContent());
                clipboard.setPrimaryClip(clip);
            }else if (item.getItemId() == R.id.menu_report){
                // A report opens only while the network is available; otherwise a toast explains
                // why.
                if (NetworkUtils2.isAvailable()) {
                    ReportDialog.create(this, directMessage.getId(), userId, ReportTargetType.dm).show();
                } else {
                    ToastUtils.show(R.string.network_not_accessable);
                }
            }
        } catch (Exception e) {
            Log.w("ConversationActivity", "fail to onContextItemSelected", e);
        }
        return true;
    }

    @Override
    protected void onBackAction() {
        // The caller receives RESULT_OK with the user id and the list's last message before this
        // activity finishes.
        Intent data = new Intent();
        data.putExtra("com.netease.lemon.USERID", userId);
        data.putExtra("com.netease.lemon.last_message", messageAdapter.listAdapter.getLastMessage());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onEmojiDelete() {
        inputBar.deleteLastChar();
    }

    @Override
    public void onEmojiSelected(int index) {
        inputBar.insertEmoji(index);
    }

    @Override
    public void onEmojiButtonClick() {
        // If the panel is open, it is hidden and the keyboard returns. Otherwise the panel appears
        // after 300 ms and the list scrolls at 400 ms, so the scroll runs after the panel has
        // taken its space.
        if (emojiBar.isShowing()) { // 展示状态
            emojiBar.hide();
            inputBar.showKeyboard();
        } else {
            handler.postDelayed(new ShowEmojiBarTask(this), 300);
            handler.postDelayed(new ScrollToBottomTask(this), 400);
        }
    }

    @Override
    public void onSend(String content) {
        // Nothing is sent unless checkAvailable passes. The outcome arrives at sendCallback, and
        // one SEND_DM event is recorded per send issued.
        if (NetworkUtils2.checkAvailable()) {
            DirectMessageService.send(userId, content, sendCallback);
            Analytics.record(StatEvent.SEND_DM, 1);
        }
    }

    @Override
    public void onInputClick() {
        emojiBar.hide();
        // 隐藏表情面板后等待300ms再展示键盘
        handler.postDelayed(new ShowKeyboardTask(this), 300);
    }

    @Override
    public void onInputFocused() {
        // Focusing the input scrolls to the newest message.
        messageAdapter.scrollToBottom();
    }
}
