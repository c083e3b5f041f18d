/*
 * Runnable that, when run, dismisses the dialog held in the given LoadingDialogManager.
 */
package com.netease.lemon.widget;

class ErrorDismissTask implements Runnable {
    final LoadingDialogManager manager;

    ErrorDismissTask(LoadingDialogManager loadingDialogManager) {
        manager = loadingDialogManager;
    }
    @Override
    public void run() {
        manager.dialog.dismiss();
    }
}
