/*
 * Lets the user edit the nickname: the field is prefilled from the stored user, and the save
 * button is enabled only while the text fits a width rule. NicknameTextWatcher, built with this
 * activity, watches every edit, and the save listener is attached in initActionBar. The save
 * button must be looked up before updateSaveState and initActionBar run, because both use it.
 */
package com.netease.lemon.ui.profile;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.netease.lemon.R;
import com.netease.lemon.meta.po.User;
import com.netease.lemon.storage.local.prefs.UserStorage;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.ui.common.ClearButtonBinder;
import com.netease.lemon.util.KeyboardUtils;
import com.netease.lemon.util.StringUtils;

/**
 * 修改昵称界面
 */
public class ModifyNicknameActivity extends BaseActivity {
	EditText nicknameInput; 			// 昵称输入框
	private Button saveButton;
	private ImageButton clearButton = null;
	private boolean saved = false;

	@Override
	protected String getTitleString() {
		return getResources().getString(R.string.modify_nickname);
	}

	/**
	 * 保存按钮enable
	 * 
	 * @param nickname
	 */
	final void updateSaveState(String nickname) {
		
		// Width in half-width units: ASCII characters count 1, all others 2. For example, "ab中"
		// counts 1 + 1 + 2 = 4.
		int nicknameLen = 0;    // 记录昵称长度
	
		// 将中文和英文统一以半角算
		for (char c : nickname.toCharArray()) {
			if ((int) c >= 0 && (int) c < 128) {
				nicknameLen += 1;
			} else {
				nicknameLen += 2;
			}
		}
		   // Rounds up to whole full-width characters: 4 becomes 2, and 19 ASCII characters (9.5)
		   // become 10.
		   nicknameLen = (int) Math.ceil(nicknameLen / 2.0f);
		   
		   // Accepts 1 to 10: 10 Chinese characters (20 units) pass, but 11 do not, and neither
		   // does an empty nickname (0).
		   if (nicknameLen<=10 && nicknameLen>0) {
		        saveButton.setEnabled(true);
		   }else{
		        saveButton.setEnabled(false);
		
		   }
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_nickname_modify);
		nicknameInput = (EditText) findViewById(R.id.pf_nickname_et);
		String nickname = null;
		User user = UserStorage.getUser();
		if (user!=null) {
			nickname = user.getNickName();
		}
		
		// A stored nickname is placed in the field with the cursor at its end.
		if (!StringUtils.isEmpty(nickname)) {
			nicknameInput.setText(nickname);
			nicknameInput.setSelection(nickname.length());
		}else{
			nicknameInput.setText("");
		}
		

		clearButton = (ImageButton) findViewById(R.id.btn_clear);
		ClearButtonBinder.bind(nicknameInput, clearButton);
		
		saveButton = (Button) findViewById(R.id.action_bar_ok);
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setText(getResources().getString(R.string.save));

		// 添加输入监听器
		nicknameInput.addTextChangedListener(new NicknameTextWatcher(this));
		// Sets the initial button state for the prefilled text.
		updateSaveState(nicknameInput.getText().toString());
		KeyboardUtils.show(this);
		initActionBar();
	}

	@Override
	protected void onBackAction() {
		// Setting saved before finishing makes onKeyDown report the back key as handled.
		saved = true;
		finish();
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		saveButton.setOnClickListener(new SaveClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackAction();
			return saved;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
