/*
 * Lets the user edit the signature with a live count of characters left: every edit is measured in
 * half-width units, rounded to full-width characters, and compared with a limit of 50. The field
 * is prefilled from the stored user, SignatureTextWatcher is built with this activity, and the
 * save listener is attached in initActionBar. countView and saveButton are looked up before the
 * first updateCount call, because it writes to both.
 */
package com.netease.lemon.ui.profile;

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
import com.netease.lemon.storage.local.prefs.UserStorage;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.ui.common.ClearButtonBinder;
import com.netease.lemon.util.KeyboardUtils;
import com.netease.lemon.util.StringUtils;

/**
 * 修改签名界面
 */
public class ModifySignatureActivity extends BaseActivity {
	EditText signatureInput; // 签名输入框
	private Button saveButton;
	/**
	 * Holds the last measured length in full-width characters, not the raw character count.
	 */
	private int signatureCount = 0; // 计数
	private TextView countView = null;
	private ImageButton clearButton = null;
	private boolean saved = false;

	@Override
	protected String getTitleString() {
		return getResources().getString(R.string.modify_signature);
	}

	/**
	 * 计数，重置保存按钮
	 * 
	 * @param editable
	 */
	private void updateCount(Editable editable) {
		// 将中文和英文统一以半角算
		signatureCount = 0;
		// A null editable counts as 0 and shows the full 50 remaining.
		if (editable != null) {
			for (char c : editable.toString().toCharArray()) {
				// ASCII characters add 1 and all others add 2, so "hi签名" gives 1 + 1 + 2 + 2 = 6.
				if ((int) c >= 0 && (int) c < 128) {
					signatureCount += 1;
				} else {
					signatureCount += 2;
				}
			}
		}
		
		// Rounds up to full-width characters: 6 gives 3, and 101 ASCII characters (50.5) give 51.
		signatureCount = (int) Math.ceil(signatureCount / (float)2);
		
		// At most 50 keeps the count grey and allows saving.
		if (signatureCount <= 50) {
			countView.setTextColor(getResources().getColor(R.color.text_gray));
			countView.setText(String.valueOf(50 - signatureCount));
			saveButton.setEnabled(true);

		} else {
			countView.setTextColor(Color.RED);
			// Over the limit, the remaining count goes negative: 51 shows -1 in red and saving is
			// disabled.
			countView.setText(String.valueOf(50 - signatureCount));
			saveButton.setEnabled(false);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_signature_modify);

		countView = (TextView) findViewById(R.id.pf_signature_num);
		signatureInput = (EditText) findViewById(R.id.pf_signature_et);

		// 添加输入监听器
		signatureInput.addTextChangedListener(new SignatureTextWatcher(this));

		saveButton = (Button) findViewById(R.id.action_bar_ok);
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setText(getResources().getString(R.string.save));

		String sig = null;
		User user = UserStorage.getUser();
		if (user != null) {
			sig = user.getSignature();
		}

		// A missing signature becomes "", so setSelection always gets a valid length.
		sig = StringUtils.isEmpty(sig) ? "" : sig;
		signatureInput.setText(sig);
		signatureInput.setSelection(sig.length());
		updateCount(signatureInput.getText());

		clearButton = (ImageButton) findViewById(R.id.btn_clear);
		ClearButtonBinder.bind(signatureInput, clearButton);
		signatureInput.requestFocus();
		// The clear button is shown explicitly when prefilled text exists.
		if (signatureInput.getText().length()>0) {
			clearButton.setVisibility(View.VISIBLE);
		}
		
		KeyboardUtils.show(this);
		initActionBar();
	}

	@Override
	protected void onBackAction() {
		// Setting saved makes onKeyDown return true after finishing, so the back key is consumed.
		saved = true;
		finish();
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		saveButton.setOnClickListener(new SignatureSaveClickListener(this));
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
