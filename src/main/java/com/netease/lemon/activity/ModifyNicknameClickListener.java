/*
 * Save handler for the nickname editor: a blank or over-long nickname gets its own toast and the
 * screen stays open; otherwise the nickname goes back to the caller with RESULT_OK and the editor
 * closes.
 */
package com.netease.lemon.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.netease.lemon.R;
import com.netease.lemon.util.StringUtil;

class ModifyNicknameClickListener implements View.OnClickListener {

    final ModifyNicknameActivity activity;

    ModifyNicknameClickListener(ModifyNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String nickname = activity.nicknameInput.getText().toString();
        if (StringUtil.isBlank(nickname)) {
            activity.helper.showToastText(activity.resources.getString(R.string.hint_input_nickname), Toast.LENGTH_SHORT);
        } else if (!activity.isNicknameLengthValid(nickname)) {
            activity.helper.showToastText(activity.resources.getString(R.string.hint_input_nickname_too_long),
                    Toast.LENGTH_SHORT);
        } else {
            Intent returnIntent = new Intent();
            // The caller must read this exact "profile_nickname" key; the text is returned as
            // typed, not trimmed.
            returnIntent.putExtra("profile_nickname", nickname);
            activity.setResult(Activity.RESULT_OK, returnIntent);
            activity.finish();
        }
    }
}
