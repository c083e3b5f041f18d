/*
 * Lets the user edit their profile signature, limited to 50 units, where an ASCII character costs
 * half a unit and any other character costs a full unit. onCreate fills the input from the session
 * user. Each text change then goes through a watcher into updateCharCount, which shows the
 * remaining count and enables or disables the save button. Saving is handled by a click listener
 * attached in initActionBar, and Back finishes the activity.
 */
package com.netease.lemon.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.po.User;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.util.SoftInputUtil;
import com.netease.lemon.util.StringUtil;
import com.netease.lemon.widget.ClearButtonBinder;

/**
 * 修改签名
 */
public class ModifySignatureActivity extends BaseActivity {
	/**
	 * Units used by the current text after halving; rebuilt from zero on every change, never
	 * adjusted step by step.
	 */
	private int charCount = 0;
	private TextView charCountView = null;
	private Button saveButton;
	EditText signatureInput;
	private ImageButton clearButton = null;
	private boolean closing = false;

	// Accessor used by the text watcher
	static void access$100(ModifySignatureActivity activity, Editable editable) {
		// Forwards to updateCharCount so the watcher class can reach it.
		activity.updateCharCount(editable);
	}

	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.modify_signature);
	}

	// 更新计数
	void updateCharCount(Editable s) {
		// Raw count adds 1 for chars 0 to 127 and 2 for any other; it is then halved rounding up.
		// For example "ab中" gives 4 then 2, leaving 48, and "abc" gives 3 then 2, so one trailing
		// ASCII char still costs a full unit.
		charCount = 0;
		if(s != null) {
			for(char ch: s.toString().toCharArray()) {
				if(ch >= 0 && ch < 128) { 
					charCount ++;
				} else {
					charCount += 2;
				}
			}
		}
		charCount = (int)Math.ceil(charCount/2.0);
		if(charCount <= 50) {
			charCountView.setTextColor(getResources().getColor(R.color.edittext_signature_num));
			charCountView.setText(String.valueOf(50 - charCount));
			saveButton.setEnabled(true);
		} else {
			// Over the limit the remaining figure goes negative, e.g. 53 units shows -3 in red,
			// and saving is blocked.
			charCountView.setTextColor(Color.RED);
			charCountView.setText(String.valueOf(50 - charCount));
			saveButton.setEnabled(false);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_signature_modify);
		charCountView = (TextView) findViewById(R.id.pf_signature_num);
		signatureInput = (EditText)findViewById(R.id.pf_signature_et);
		signatureInput.addTextChangedListener(new SignatureTextWatcher(this));
		saveButton = (Button)findViewById(R.id.action_bar_ok);
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setText(getResources().getString(R.string.save));
		String sign = null;
		User me = UserSession.getUser();
		if(me != null){
			sign = me.getSignature();
		}
		if(StringUtil.isBlank(sign)){
			sign ="";
		}
		signatureInput.setText(sign);
		// The cursor goes to the end and the counter runs once here so the counter and save button
		// match the prefilled text before the user types.
		signatureInput.setSelection(sign.length());
		updateCharCount(signatureInput.getText());
		clearButton = (ImageButton)findViewById(R.id.btn_clear);
		ClearButtonBinder.bind(signatureInput, clearButton);
		SoftInputUtil.keepSoftInputVisible(this);
		initActionBar();
	}

	@Override
	protected void exitActivity() {
		closing = true;
		finish();
	}
	
	@Override
	protected void initActionBar() {
		super.initActionBar();
		saveButton.setOnClickListener(new SignatureSaveClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			// Back always closes, and closing is already true by the return, so the key is
			// reported as handled.
			exitActivity();
			return closing;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	
}
