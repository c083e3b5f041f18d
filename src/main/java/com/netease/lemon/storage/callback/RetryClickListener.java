/*
 * Confirm-button handler for the upload failure dialog; clicking it reports the callback's total,
 * success and failure counts to its listener.
 */
package com.netease.lemon.storage.callback;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {

    final PhotoUploadCallback owner;

    RetryClickListener(PhotoUploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.listener.onUploadComplete(owner.totalCount, owner.successCount, owner.failCount);
    }
}
