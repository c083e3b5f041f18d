/*
 * Drives the three-step registration form from one next button, branching on the activity's
 * currentStep. Step 0 checks the phone number and loads registration info. Step 1 sends the typed
 * verification code for checking. Step 2 checks the password and submits the registration. Each
 * step toasts and stops on empty or invalid input, and moving to the next step is left to the
 * callbacks. Any other step value does nothing.
 */
package com.netease.lemon.activity;

import android.view.View;
import android.widget.Toast;

import com.netease.lemon.R;
import com.netease.lemon.storage.user.RegRequestor;
import com.netease.lemon.storage.user.ValidateVCodeRequestor;
import com.netease.lemon.util.Validators;

class RegisterNextStepListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterNextStepListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (activity.currentStep) {
            case 0: {
                String text = activity.phoneInput.getText().toString();

                if (text.length() == 0) {
                    activity.helper.showToastText(activity.resources
                            .getString(R.string.input_phone_number), Toast.LENGTH_SHORT);
                } else if (!Validators.isPhoneNumber(text)) {
                    activity.helper.showToastText(activity.resources
                            .getString(R.string.invalid_phone_number), Toast.LENGTH_SHORT);
                } else {
                    // Stored before the request, so the later steps and callbacks all read this
                    // same number.
                    activity.phoneNumber = text;
                    activity.loadRegistrationInfo();
                }
            } break;
            case 1: {
                // Trimmed, so input made only of spaces counts as empty.
                String text = activity.vcodeInput.getText().toString().trim();

                if (text.length() == 0) {
                    activity.helper.showToastText(activity.getResources().getString(
                            R.string.input_validation_code), Toast.LENGTH_SHORT);
                } else {
                    ValidateVCodeRequestor.requestValidateVCode(
                            activity.phoneNumber,
                            text,
                            activity.registerCallback);
                }
            } break;
            case 2: {
                String text = activity.passwordInput.getText().toString().trim();

                if (text.length() == 0) {
                    activity.helper.showToastText(activity.getResources().getString(
                            R.string.input_password), Toast.LENGTH_SHORT);
                } else if (!Validators.isUsername(text)) {
                    activity.helper.showToastText(activity.getResources().getString(
                            R.string.invalid_password), Toast.LENGTH_SHORT);
                } else {
                    // Sends the stored phone number, the validationCode and password values saved
                    // by RegisterVerifyVcodeCallback from its reply, and the typed text, which
                    // must pass isUsername.
                    RegRequestor.requestReg(
                            activity.phoneNumber,
                            activity.validationCode,
                            activity.password,
                            text,
                            activity.sendCodeCallback);
                }
            } break;
            default:
                break;
        }
    }
}
