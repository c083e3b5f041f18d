/*
 * Tracks a batch of photo uploads, counting each success and failure and showing progress in a
 * shared loading dialog. Callers call setTotal before results arrive; each onSuccess or onError
 * calls checkProgress, which updates the percentage, and once every result is in, finish either
 * reports to the listener or shows a failure dialog whose confirm button does. A
 * SimulatedProgressThread fills gaps between real results with small random advances posted
 * through mainHandler.
 */
package com.netease.lemon.storage.callback;

import android.os.Handler;
import android.os.Looper;

import com.netease.lemon.R;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.meta.vo.Photo;
import com.netease.lemon.widget.LemonAlertDialog;
import com.netease.lemon.widget.LoadingDialogManager;

/**
 * 图片上传Callback类，上传时显示进度
 */
public class PhotoUploadCallback extends BaseCallback<Photo> {


    int totalCount;
    int failCount;
    int successCount;

    private int lastProgress;
    LoadingDialogManager progressDialog;

    UploadResultListener listener;

    /**
     * Resets counters and the progress floor; call it before each batch, since the counts are
     * otherwise only incremented.
     */
    public void setTotal(int total) {
        totalCount = total;
        failCount = 0;
        successCount = 0;
        lastProgress = 0;
    }

    /**
     * Synchronized because it is reached both directly and from posted ProgressUpdater tasks;
     * values below the last one shown are dropped so the display never moves backwards.
     */
    synchronized final void updateProgress(int progress) {
        if (progress >= lastProgress) {
            progressDialog.showTip("正在上传 " + progress + "%");
            this.lastProgress = progress;
        }
    }


    public PhotoUploadCallback(UploadResultListener listener) {
        this.listener = listener;
    }

    public void checkProgress() {
        if (progressDialog == null) {
            progressDialog = LoadingDialogManager.getInstance(LemonApplication.getLemonApp());
            progressDialog.onDebounce();
        }

        // Starts the simulation only while no result has arrived, so calls from onSuccess or
        // onError never start one.
        if (failCount + successCount <= 0) {
            SimulatedProgressThread spt = new SimulatedProgressThread(this);
            spt.start();
        }

        if (totalCount > 0) {
            if (progressDialog.isShowing()) {
                // Real progress counts successes only: with 4 photos and 1 success this shows 25%.
                updateProgress((int) (successCount / (float) totalCount * 100));
            }

            finish();
        }
    }


    @Override
    public void onSuccess(Photo result) {
        // A null result is not counted, so finish keeps waiting as if it were still pending.
        if (null != result) {
            successCount++;
            checkProgress();
        }
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        failCount++;
        checkProgress();
    }


    private void finish() {
        if (totalCount <= successCount + failCount) {
            if (failCount > 0) {
                new LemonAlertDialog(LemonApplication.getBaseApp())
                        .setTitle(R.string.tip)
                        .setContent(failCount + LemonApplication.getBaseApp().getResources().getString(R.string.msg_upload_fail_tip))
                        .setPositiveButton(R.string.confirm,
                                new RetryClickListener(this))
                        .create().show();
            } else {
                if (progressDialog != null) {
                    progressDialog.showSuccess(R.drawable.ic_follow_cancel_white, R.string.msg_upload_succ);
                    progressDialog = null;
                }
                listener.onUploadComplete(totalCount, successCount, failCount);
            }
        }

    }

    /**
     * Shared main-looper handler through which the simulation thread posts progress to the UI
     * thread.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());


}
