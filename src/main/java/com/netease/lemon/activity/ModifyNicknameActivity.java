/*
 * Nickname editor that prefills the field from the signed-in user and enables the save button only
 * for non-blank text. It also provides a length rule in which ASCII characters count as half a
 * unit and other characters as one. The back key goes through exitActivity, which finishes the
 * screen.
 */
package com.netease.lemon.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.netease.lemon.R;
import com.netease.lemon.meta.po.User;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.util.SoftInputUtil;
import com.netease.lemon.util.StringUtil;
import com.netease.lemon.widget.ClearButtonBinder;

/**
 * Update user nickname page
 */
public class ModifyNicknameActivity extends BaseActivity {

	EditText nicknameInput;

	private Button saveButton;

	private ImageButton clearButton = null;

	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.modify_nickname);
	}
	
	/**
	 * ASCII characters weigh 1 and others 2, and the total is halved and rounded up, so the limit
	 * of 10 allows 20 ASCII or 10 non-ASCII characters. For example, 21 ASCII letters give
	 * ceil(10.5) = 11 and fail, while 5 non-ASCII plus 1 ASCII give ceil(5.5) = 6 and pass.
	 */
	final boolean isNicknameLengthValid(String nickname) {
		char[] cc = nickname.toCharArray(); // 将字符串转为字符数组
		int length = 0;
		for (int i = 0; i < cc.length; i++) {
			if ((int) cc[i] >= 0 && (int) cc[i] < 128) { // 判断是否为ASCII字符
				length = length + 1; // ASCII字符长度为1
			} else {
				length = length + 2; // 其他字符长度为2
			}
		}
		length = (int) Math.ceil(length / 2.0); // 进一法取整
		return length <= 10;
	}
	
	final void updateSaveButton(String nickname) {
		if(saveButton == null) {
			return;
		}
		
		if(nickname.trim().length() <= 0) {
			saveButton.setEnabled(false);
		}else {
			saveButton.setEnabled(true);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_nickname_modify);

		nicknameInput = (EditText)findViewById(R.id.pf_nickname_et);
		User user = UserSession.getUser();
		// A missing user or a blank nickname leaves the field empty; otherwise the cursor is
		// placed after the old name.
		String oldNickname = user != null ? user.getNickName() : null;

		if(!StringUtil.isBlank(oldNickname)) {
			nicknameInput.setText(oldNickname);
			nicknameInput.setSelection(oldNickname.length());
		}else {
			nicknameInput.setText("");
		}

		clearButton = (ImageButton) findViewById(R.id.btn_clear);
		ClearButtonBinder.bind(nicknameInput, clearButton);

		saveButton = (Button)findViewById(R.id.action_bar_ok);
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setText(getResources().getString(R.string.save));

		nicknameInput.addTextChangedListener(new NicknameTextWatcher(this));

		// Sets the initial button state, since the watcher added just above reacts only to later
		// edits.
		updateSaveButton(nicknameInput.getText().toString());
		
		SoftInputUtil.keepSoftInputVisible(this);
		initActionBar();
	}
	
	@Override
	protected void exitActivity() {
		finishRequested = true;
		finish();
	}
	
	@Override
	protected void initActionBar() {
		super.initActionBar();
		saveButton.setOnClickListener(new ModifyNicknameClickListener(this));
	}

	/**
	 * Set only by exitActivity, and returned from onKeyDown.
	 */
	private boolean finishRequested = false;
	
	/**
	 * Back runs exitActivity, which sets finishRequested, so true is returned and the key is
	 * consumed; other keys get the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	exitActivity();
        	return finishRequested;
        } else {
            return super.onKeyDown(keyCode, event);
        }
	}
}
