/*
 * Save handler for the signature editor: returns the typed text, unchecked and possibly empty,
 * under the "profile_signature" key with RESULT_OK, then closes the editor.
 */
package com.netease.lemon.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SignatureSaveClickListener implements View.OnClickListener {

    final ModifySignatureActivity activity;

    SignatureSaveClickListener(ModifySignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("profile_signature", activity.signatureInput.getText().toString());
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
