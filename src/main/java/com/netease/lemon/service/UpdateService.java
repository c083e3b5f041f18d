/*
 * Bound service that downloads an app update through the system download manager and opens the
 * package installer once it finishes. startDownload enqueues one download and hands polling to
 * DownloadProgressThread, which reads and clears the package-private fields here. Progress
 * messages are shown as toasts on the main thread through postProgress, gated by showProgress.
 * Clients configure it through the UpdateBinder returned from onBind.
 */
package com.netease.lemon.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

public class UpdateService extends Service {

    private final String fileName = "Lemon.apk";

    /**
     * Fetched lazily on the first download and then reused by the polling thread.
     */
    DownloadManager downloadManager;

    private UpdateBinder binder;

    private Handler handler;

    /**
     * Gates the status toasts; defaults to true.
     */
    Boolean showProgress;
    UpdateProgressListener progressListener;

    public UpdateService() {
        super();
        binder = new UpdateBinder(this);
        handler = new Handler(Looper.getMainLooper());
        showProgress = true;
    }


    private final int maxRetries = 30;
    private final int retryIntervalMs = 2000;

    /**
     * Set here when a download starts, cleared by the polling thread when it ends.
     */
    boolean downloading = false;
    long downloadId;

    /**
     * Synchronized with the downloading check, so concurrent calls enqueue at most one download;
     * later calls return until the flag is cleared.
     */
    public synchronized void startDownload(String url) {
        Log.d("UpdateService", "update is called, isDownloading:" + downloading);
        if (downloading) {
            return;
        }

        final Uri uri = Uri.parse(url);
        downloading = true;
        if (downloadManager == null) {
            downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        }
        downloadId = downloadManager.enqueue(buildRequest(uri));
        // A new polling thread per download; it reads downloadId, so the id must be assigned
        // first.
        new DownloadProgressThread(this).start();
    }


    /**
     * Allows Wi-Fi or mobile, shows the system notification, and saves the file under the app's
     * external Downloads directory with a fixed name.
     */
    private DownloadManager.Request buildRequest(Uri uri) {
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, fileName);
        return request;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setShowProgress(Boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setProgressListener(UpdateProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * The argument is a string resource id; the toast is posted to the main thread because the
     * caller is the polling thread.
     */
    void postProgress(int progress) {
        handler.post(new ProgressUpdateTask(this, progress));


    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
     */
    final void installApk(Uri uri) {
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


}
