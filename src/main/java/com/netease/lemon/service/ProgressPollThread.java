/*
 * Polls the system DownloadManager every two seconds for the service's download. It turns each
 * status into progress callbacks, toast messages and, on success, an APK install. The loop ends
 * when the downloading flag it shares with UpdateService is cleared by either side, or after 30
 * rounds.
 */
package com.netease.lemon.service;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.netease.lemon.R;

class ProgressPollThread extends Thread {
    final UpdateService service;
    /**
     * Status of the last message shown; it starts at -1, so the first status that has a message is
     * always shown.
     */
    private int lastStatus = -1;

    ProgressPollThread(UpdateService s) {
        this.service = s;
    }

    @Override
    public void run() {
        int count = 0;
        // count only grows while downloading is true, and the 31st check leaves it at 31. With 2 s
        // sleeps, polling gives up after about 60 seconds.
        while (service.downloading && count++ < 30) {
            Log.d("UpdateService", "Retrying: " + count + "times");
            try {
                // An interrupt only cuts the current wait short; it does not end the loop.
                Thread.sleep(2000L);
            } catch (InterruptedException ex) {
                // Do nothing
            }

            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(service.downloadId);
            Cursor cursor = service.downloadManager.query(query);
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                int id;
                int totalSize = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                int downloadSize = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                // Using 100d does the maths in double, so large byte counts cannot overflow int.
                // For example, 512 of 2048 bytes gives 25, and a total of zero or less gives 0.
                int percentage = totalSize > 0 ? (int) (downloadSize * 100d / totalSize) : 0;
                Log.d("UpdateService", "status: " + status);
                switch (status) {
                    case DownloadManager.STATUS_FAILED:
                        service.downloading = false;
                        id = R.string.msg_download_update_fail;
                        if (service.progressListener != null) {
                            // -1 tells the listener that the download failed.
                            service.progressListener.onProgress(-1);
                        }
                        break;
                    case DownloadManager.STATUS_PAUSED:
                        id = R.string.msg_download_update_paused;
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        id = -1;
                        Uri uri = service.downloadManager.getUriForDownloadedFile(service.downloadId);
                        if (service.progressListener != null) {
                            // The listener gets 100 before the install starts and 101 after it,
                            // once downloading is cleared.
                            service.progressListener.onProgress(100);
                        }
                        service.installApk(uri);
                        service.downloading = false;
                        if (service.progressListener != null) {
                            service.progressListener.onProgress(101);
                        }
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        id = R.string.msg_download_update_running;
                        if (service.progressListener != null) {
                            service.progressListener.onProgress(percentage);
                        }
                        break;
                    default:
                        id = -1;
                }
                // A message is shown only when the status changes and has a message id, so a long
                // running phase is announced once.
                if (status != lastStatus && id != -1) {
                    if (service.showMessages) {
                        service.notifyProgress(id);
                    }
                    lastStatus = status;
                }
            } else {
                if (service.showMessages) {
                    service.notifyProgress(R.string.msg_download_update_fail);
                }
                service.downloading = false;
            }
            cursor.close();
        }
        // Reached only when the rounds ran out with the download still active. This message is
        // shown even when showMessages is false.
        if (count >= 30 && service.downloading) {
            service.downloadManager.remove(service.downloadId);
            service.notifyProgress(R.string.msg_download_update_fail);
            service.downloading = false;
        }
    }
}
