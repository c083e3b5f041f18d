/*
 * Three-step phone registration: phone number, then verification code, then password, each step
 * with its own layout, input and next button. All next buttons share one click listener. showStep
 * makes one step visible, focuses its input and records currentStep, which closePage uses to step
 * back before finishing. Network results arrive in callback classes built in the instance
 * initialiser; they write into the package-visible state fields and move between steps through the
 * static moveToStep and startCountdown bridges. This activity is also the click listener of the
 * resend dialog, whose positive button requests a new code.
 */
package com.netease.lemon.ui.launch;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.lemon.R;
import com.netease.lemon.application.LemonApplication;
import com.netease.lemon.meta.Session;
import com.netease.lemon.meta.vo.RegResult;
import com.netease.lemon.network.listener.NetworkErrorListener;
import com.netease.lemon.network.requestor.user.GetVCodeRequestor;
import com.netease.lemon.network.requestor.user.MobileBindCheckRequestor;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.ui.common.CustomAlertDialog;
import com.netease.lemon.util.KeyboardUtil;
import com.netease.lemon.util.NetworkUtils;

import java.util.ArrayList;

public class RegisterActivity extends BaseActivity implements DialogInterface.OnClickListener {

    private CustomAlertDialog         messageDialog;
    CustomAlertDialog                 registeredDialog;

    EditText                          phoneInput, vcodeInput, passwordInput;
    private TextView                  sentToView;
    Button                            resendButton;
    private TextView                  tipView;

    private final String              TAG                   = "RegisterActivity";
    /**
     * The three id arrays are indexed by step, so index i of each belongs to step i.
     */
    private final int[]               stepLayoutIds         = { R.id.step_1, R.id.step_2, R.id.step_3 };
    private final int[]               nextButtonIds         = { R.id.next_step_1, R.id.next_step_2, R.id.register };  // 註冊確定鈕
    private final int[]               inputIds              = { R.id.phoneNumber, R.id.vcode_input, R.id.password_input };          // phoneNumber,vcode_input,password_input
    /**
     * Filled by bindStepViews from stepLayoutIds and inputIds.
     */
    private ViewGroup[]               stepLayouts           = new ViewGroup[3];
    private View[]                    stepInputs            = new View[3];
    /**
     * Filled by bindNextButtons in step order, so a button's index equals its step.
     */
    ArrayList<Button>                 stepButtons           = new ArrayList<Button>();                               // stepButtons.size=3
    private RegisterNextStepListener  stepClickListener;        // 註冊上一步，下一步點選監聽
    private RegisterInputWatcher      inputWatcher;
    /**
     * State shared with the callback classes, which write the token and session id after a code is
     * accepted.
     */
    String                            phoneNumber           = "";
    String                            token                 = "";
    String                            sessionId             = "";
    /**
     * Index of the step last shown by showStep; closePage reads it to step back.
     */
    int                               currentStep           = 0;

    NetworkErrorListener<RegResult>   vcodeCallback;
    NetworkErrorListener<RegResult>   registerCallback;
    NetworkErrorListener<RegResult>   registerResultCallback;
    NetworkErrorListener<Session>     phoneCheckCallback;
    private NetworkErrorListener<Boolean> phoneRegisteredCallback;

    {
        stepClickListener = new RegisterNextStepListener(this);
        inputWatcher = new RegisterInputWatcher(this);
        vcodeCallback = new VcodeCallback(this);
        registerCallback = new VcodeCallback2(this);
        registerResultCallback = new RegisterCallback(this);
        phoneCheckCallback = new RegisterPhoneCheckCallback(this);
        phoneRegisteredCallback = new RegisterCheckCallback(this);
    }

    // Give the listener classes of this package access to the private step and countdown methods
    static void moveToStep(RegisterActivity activity, int step) {
        activity.showStep(step);
    }

    static void startCountdown(RegisterActivity activity, Button button) {
        activity.startResendCountdown(button);
    }

    public static void start3(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    @Override
    protected String getActionBarTitle() {
        Resources resources = this.getResources();
        String title = resources.getString(R.string.register);
        return title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);

        setupActionBar();
        bindStepViews();
        bindNextButtons();
        setupResendDialog();
        setupRegisteredDialog();
        bindInputs();
        setupTipText();

        KeyboardUtil.setSoftInputAlwaysVisible(RegisterActivity.this);
    }

    /**
     * If the layout has no tip_step_1 view, nothing is set.
     */
    private void setupTipText() {
        tipView = (TextView) findViewById(R.id.tip_step_1);
        if (tipView != null) {
            Resources resources = this.getResources();
            String tipString = resources.getString(R.string.tip_step_1);
            String urlStr = resources.getString(R.string.sys_netease_agreement);
            SpannableString spannableString = new SpannableString(tipString);

            URLSpan urlSpan = new URLSpan(urlStr);
            // 找到需要设置链接的起点和终点
            spannableString.setSpan(urlSpan, 41, 51, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(resources.getColor(R.color.black)), 41, 51,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tipView.setText(spannableString);
            tipView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void closePage() {
        // Back moves one step at a time and finishes only from step 0; for example, on step 2 it
        // shows step 1 and currentStep becomes 1.
        if (currentStep > 0) {
            currentStep--;
            showStep(currentStep);
        } else {
            finish();
        }
    }

    private void bindStepViews() {
        // All the id arrays and view arrays have three entries, so this loop fills each slot.
        for (int i = 0; i < nextButtonIds.length; i++) {
            stepLayouts[i] = (ViewGroup) findViewById(stepLayoutIds[i]);
            stepInputs[i] = findViewById(inputIds[i]);
        }
    }

    private void bindNextButtons() {
        for (int id : nextButtonIds) {
            Button button = (Button) findViewById(id);
            button.setOnClickListener(stepClickListener);
            stepButtons.add(button);
        }
    }

    private void setupResendDialog() { // 重新產生登入驗證碼按鈕
        // Both dialog buttons report to this activity's onClick.
        messageDialog = new CustomAlertDialog(this);
        messageDialog.setPositiveButton(R.string.ok, this);
        messageDialog.setNegativeButton(R.string.cancel, this);
        messageDialog.setTitle(R.string.sending_validation_code);

        resendButton = (Button) findViewById(R.id.resend_vcode);
        resendButton.setOnClickListener(new RegisterResendListener(this));
    }

    private void setupRegisteredDialog() {
        registeredDialog = new CustomAlertDialog(this);
        registeredDialog.setTitle(R.string.registered_phone);
        registeredDialog.setMessage(R.string.goto_login);
        registeredDialog.setPositiveButton(R.string.ok, new RegisterCancelListener(this));
        registeredDialog.setNegativeButton(R.string.cancel, new DialogDismissListener(this));
    }

    private void bindInputs() { // 註冊時輸入phone,vcode,password
        sentToView = (TextView) findViewById(R.id.sent_to);
        phoneInput = (EditText) findViewById(R.id.phoneNumber);
        phoneInput.addTextChangedListener(inputWatcher);

        vcodeInput = (EditText) findViewById(R.id.vcode_input);
        vcodeInput.addTextChangedListener(inputWatcher);

        passwordInput = (EditText) findViewById(R.id.password_input);
        passwordInput.addTextChangedListener(inputWatcher);
        passwordInput.setOnEditorActionListener(new RegisterEditorActionListener(this));
    }

    final void showMessageDialog(String message) {
        // With no network it only shows a toast and returns; the dialog is shown only while the
        // activity is not finishing.
        if (!NetworkUtils.isNetworkAvailable(LemonApplication.getInstance())) {
            dataManager.showToast(this.resources.getString(R.string.network_not_accessable), Toast.LENGTH_SHORT);
            return;
        }
        if (!isFinishing()) {
            messageDialog.setMessage(message);
            messageDialog.create().show();
        }
    }

    private void startResendCountdown(Button resendButton) {
        // Stores the current label in the view's tag and disables the button, then starts a
        // CountdownThread with 60 and the resendButton field.
        resendButton.setTag(resendButton.getText());
        resendButton.setEnabled(false);
        new CountdownThread(this, 60, this.resendButton).start();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.d(TAG, "You pressed:" + which);
        // -1 is DialogInterface.BUTTON_POSITIVE: only that button sends a new code request for
        // phoneNumber, and its result goes to registerCallback.
        if (which == -1) {
            GetVCodeRequestor.send(phoneNumber, registerCallback);

        }
    }

    final void checkPhoneRegistered() {
        // The answer goes to phoneRegisteredCallback.
        MobileBindCheckRequestor.send(phoneNumber, phoneRegisteredCallback);
    }

    private void showStep(int targetIndex) {
        // The target step is shown and focused, and every other step is set to GONE.
        for (int i = 0; i < stepLayouts.length; i++) {
            if (i == targetIndex) {
                stepLayouts[i].setVisibility(View.VISIBLE);
                stepInputs[i].requestFocus();

            } else {
                stepLayouts[i].setVisibility(View.GONE);
            }
            // The sent-to text is rebuilt on each call, whichever step is the target, from the
            // current phoneNumber.
            if (i == 1) { // 成功送出驗証碼給第二標題
                Resources resources = this.getResources();
                String tipString = resources.getString(R.string.validation_code_is_sent_to);
                // The # in the string resource is replaced by phoneNumber.
                tipString = tipString.replace("#", phoneNumber);
                SpannableString spannableString = new SpannableString(tipString);
                // Colour and bold run from the fixed index 12 to the end of the text, so the
                // resource's text before the number must fit that offset.
                spannableString.setSpan(new ForegroundColorSpan(resources.getColor(R.color.color_hometoolbar)), 12,
                        tipString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                StyleSpan bbStyleSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(bbStyleSpan, 12, tipString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                sentToView.setText(spannableString);

            }
        }
        // Set after the loop, so closePage steps back from the step just shown.
        currentStep = targetIndex;
    }

}
