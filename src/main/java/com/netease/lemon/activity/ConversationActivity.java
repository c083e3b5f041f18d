/*
 * Direct-message screen with one user, whose id comes from the intent. While the screen is open,
 * that id is kept in SessionStore under current_chat_userid and a push listener is registered;
 * onDestroy removes both. The input bar and the emoji bar report back through the listener
 * methods. Sends go through SendMsgRequestor with one shared callback, and delayed tasks posted on
 * a Handler refresh the message list. On exit the activity returns the user id and the last
 * message content as RESULT_OK.
 */
package com.netease.lemon.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.netease.lemon.R;
import com.netease.lemon.app.SessionStore;
import com.netease.lemon.service.PushServiceListener;
import com.netease.lemon.service.statistic.StatisticEvent;
import com.netease.lemon.service.statistic.StatisticService;
import com.netease.lemon.storage.directmsg.SendMsgRequestor;
import com.netease.lemon.util.NetworkUtil2;
import com.netease.lemon.widget.EmojiBarListener;
import com.netease.lemon.widget.EmojiBarView;
import com.netease.lemon.widget.InputBarListener;
import com.netease.lemon.widget.InputBarView;

public class ConversationActivity extends BaseActivity implements InputBarListener,EmojiBarListener {
    ConversationListController messageAdapter;
    InputBarView inputBar;
    EmojiBarView emojiBar;
    long userId;
    private DirectMsgSendCallback messageSendCallback = new DirectMsgSendCallback(this);
    private ConversationPushListener pushListener = new ConversationPushListener(this);
    private Handler handler = new Handler();
    /**
     * Stays -1 until a context menu is opened on a list row.
     */
    private int contextMenuPosition = -1;

	@Override
	protected String getTitleText() {
        String nickname = getIntent().getStringExtra("profile_nickname");
        return String.format(getResources().getString(R.string.direct_message_with), nickname);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.conversation);

        //初始化
        initActionBar();
        // A missing extra gives 0, which is still stored in the session and used for sends.
        userId = getIntent().getLongExtra("com.netease.lemon.USERID", 0);
        SessionStore.getInstance().put("current_chat_userid", userId);
        
        messageAdapter = new ConversationListController(this);
        inputBar = (InputBarView)findViewById(R.id.input_bar);
        inputBar.setListener(this);
        inputBar.setSendText(R.string.send);

        emojiBar = (EmojiBarView)findViewById(R.id.emoji_bar);
        emojiBar.setListener(this);

        PushServiceListener.addMessageListener(pushListener);
        StatisticService.logLowLevel(StatisticEvent.VIEW_DM, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        PushServiceListener.removeMessageListener(pushListener);
        SessionStore.getInstance().remove("current_chat_userid");
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.activity_edit_menu, menu);
        // The list position is recorded here because onContextItemSelected gets no view to resolve
        // it from.
        contextMenuPosition = messageAdapter.listView.getPositionForView(v);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Every menu item leads to the same call with the position offset by one, and selection is
        // always reported as handled.
        messageAdapter.showUnread(contextMenuPosition - 1);
        return true;
    }

	@Override
	protected void exitActivity() {
        Intent result = new Intent();
        result.putExtra("com.netease.lemon.USERID", userId);
        // The last content comes from the adapter, so the caller gets what the list currently
        // shows.
        result.putExtra("com.netease.lemon.last_message", messageAdapter.adapter.getLastContent());
        setResult(Activity.RESULT_OK, result);
        finish();
	}

    @Override
    public void clearInput() {
        inputBar.removeLastChar();
    }

    @Override
    public void onEmojiInserted(int limit) {
        inputBar.setInputLimit(limit);
    }

    @Override
    public void onEmojiShown() {
        // Toggles the emoji bar: if it is showing, hide it and restore the input. Otherwise post a
        // service task at 300 ms and a list refresh at 400 ms, so the refresh runs after the other
        // task.
        if (emojiBar.isShowing()) {
            emojiBar.hide();
            inputBar.showInput();
        } else {
            handler.postDelayed(new ConversationServiceTask(this), 300);
            handler.postDelayed(new ConversationAdapterRefreshTask(this), 400);
        }
    }

    @Override
    public void onSend(String content) {
        // If the network check fails, nothing is sent and the callback is never invoked.
        if (NetworkUtil2.checkNetwork()) {
            SendMsgRequestor.sendMsg(userId, content, messageSendCallback);
        }
    }

    @Override
    public void onInputFocused() {
        emojiBar.hide();
        // Hides the emoji bar right away and reloads the list 300 ms later.
        handler.postDelayed(new ConversationAdapterReloadTask(this), 300);
    }

    @Override
    public void onTextChanged() {
        messageAdapter.reloadList();
    }
}
