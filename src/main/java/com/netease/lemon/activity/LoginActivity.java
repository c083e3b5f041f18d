/*
 * Login form made of an autocomplete account field, a password field with clear buttons, a login
 * button, a progress overlay and a forgot-password link. The listener objects are built as fields
 * holding this activity and are attached in the init methods. isInputValid supplies the rule that
 * both trimmed fields must be non-empty. A phone number passed in the intent pre-fills the account
 * field.
 */
package com.netease.lemon.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.Credential;
import com.netease.lemon.util.SoftInputUtil;
import com.netease.lemon.widget.ClearButtonBinder;

/**
 * Login Activity. Collects the user's account and password and checks that both are filled in.
 */
public class LoginActivity extends BaseActivity {

	Button loginButton;

	RelativeLayout progressBar;

	AutoCompleteTextView accountInput;
	ArrayAdapter<String> accountAdapter;
	EditText passwordInput;

	private final String logTag = "LoginActivity";
	
	Credential loginModel = new Credential();
	
	/**
	 * These are created at construction time, before any view exists; they are attached to views
	 * only in the init methods called from onCreate.
	 */
	LoginAccountTextWatcher accountWatcher = new LoginAccountTextWatcher(this);
	
	PasswordTextWatcher passwordWatcher = new PasswordTextWatcher(this);
	
	LoginEditorActionListener editorActionListener = new LoginEditorActionListener(this);

	LoginClickListener loginClickListener = new LoginClickListener(this);
	
	LoginCallback loginStatusListener = new LoginCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		initAccountInput();
		initPasswordInput();
		initLoginButton();
		initForgetPasswordLink();
		// Runs after both inputs are looked up, because it writes the account field and moves
		// focus to the password field.
		fillPhoneFromIntent();

		initActionBar();

		SoftInputUtil.keepSoftInputVisible(this);
	}

	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.login);
	}

	/**
	 * The flag defaults to true, so unless the caller sets it to false, leaving this screen opens
	 * the welcome screen instead of just closing.
	 */
	@Override
	protected void exitActivity() {

		boolean isBackToLauncher = getIntent().getBooleanExtra("com.netease.lemon.is_backto_launcher", true);
		if(isBackToLauncher) {
			helper.openWelcome();
		}else {
			finish();
		}
	}

	private void initAccountInput() {
		accountInput = (AutoCompleteTextView) findViewById(R.id.login_account);
		
		// The adapter starts with no entries.
		accountAdapter = new ArrayAdapter<String>(LoginActivity.this, R.layout.account_dropdown_item_1line);
		accountInput.setAdapter(accountAdapter);
		accountInput.addTextChangedListener(accountWatcher);
		
		ImageButton clearButton = (ImageButton) findViewById(R.id.login_account_clear);
		ClearButtonBinder.bind(accountInput, clearButton);
	}

	private void initPasswordInput() {
		passwordInput = (EditText) findViewById(R.id.login_password);
		ImageButton clearButton = (ImageButton) findViewById(R.id.login_password_clear);
		ClearButtonBinder.bind(passwordInput, clearButton);
		
		passwordInput.addTextChangedListener(passwordWatcher);
		passwordInput.setOnEditorActionListener(editorActionListener);
	}

	private void initLoginButton() {
		loginButton = (Button) findViewById(R.id.login_button);
		loginButton.setOnClickListener(loginClickListener);		
		progressBar = (RelativeLayout)findViewById(R.id.progress_bar);
	}
	
	private void initForgetPasswordLink() {
		TextView forgetPassword = (TextView)findViewById(R.id.forget_password);
		forgetPassword.setOnClickListener(new ForgetPasswordClickListener(this));
	}
	
	private void fillPhoneFromIntent() {
		String loginAccount = getIntent().getStringExtra("com.netease.lemon.register_phone_num");
		if(loginAccount != null && loginAccount.length() > 0) {
			accountInput.setText(loginAccount);
			passwordInput.requestFocus();
		}
	}

	/**
	 * Whitespace-only input counts as empty. For example, account "abc" with password "  " is
	 * invalid because the trimmed password has length 0.
	 */
	final boolean isInputValid() {
		String account = accountInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();	
		
		return password.length() > 0
				&& account.length() > 0;
	}
	
}
