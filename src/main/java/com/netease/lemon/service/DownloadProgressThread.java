/*
 * Polls the system download manager on a background thread for one download owned by UpdateService
 * and turns each status into a listener callback and, optionally, a toast. It reads and writes the
 * service's shared fields: downloadId, downloadManager, progressListener, showProgress and the
 * downloading flag. The loop runs until the flag is cleared, either here on success, failure or a
 * missing row, or elsewhere. The listener gets 0 to 100 while running, 100 then 101 on success,
 * and -1 on failure.
 */
package com.netease.lemon.service;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.netease.lemon.R;

class DownloadProgressThread extends Thread {

    final UpdateService service;

    /**
     * Last status that produced a toast, so a repeated status is not toasted again; -1 matches no
     * status, so the first one with a message always shows.
     */
    private int lastStatus = -1;

    DownloadProgressThread(UpdateService service) {
        super();
        this.service = service;
    }

    @Override
    public void run() {
        // Counts polls; it stays at 30 if the download finishes on the last poll, because
        // short-circuiting skips the increment.
        int retries = 0;
        // polls the download status every 2 seconds, at most 30 times
        while (service.downloading && retries++ < 30) {
            Log.d("UpdateService", "Retrying: " + retries + "times");
            try {
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                //ignore
            }

            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(service.downloadId);
            Cursor cursor = service.downloadManager.query(query);
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                // Integer percent computed in long arithmetic; e.g. 3,000,000 of 12,000,000 bytes
                // gives 300,000,000 / 12,000,000 = 25. An unknown total (zero or negative) reports
                // 0 instead of dividing.
                int progress = total > 0 ? (int) (cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                        * 100 / total) : 0;
                Log.d("UpdateService", "status: " + status);
                // -1 means no toast for this status; pending and unknown statuses keep it.
                int messageId = -1;
                switch (status) {
                    case DownloadManager.STATUS_PAUSED:
                        messageId = R.string.msg_download_update_paused;
                        break;
                    case DownloadManager.STATUS_PENDING:
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        messageId = R.string.msg_download_update_running;
                        if (service.progressListener != null) {
                            service.progressListener.onProgress(progress);
                        }
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        // The listener sees 100 before the installer is launched, then 101 after.
                        Uri uri = service.downloadManager.getUriForDownloadedFile(service.downloadId);
                        if (service.progressListener != null) {
                            service.progressListener.onProgress(100);
                        }
                        service.installApk(uri);
                        service.downloading = false;
                        // 101 signals that the installer has been launched
                        if (service.progressListener != null) {
                            service.progressListener.onProgress(101);
                        }
                        break;
                    case DownloadManager.STATUS_FAILED:
                        messageId = R.string.msg_download_update_fail;
                        service.downloading = false;
                        if (service.progressListener != null) {
                            service.progressListener.onProgress(-1);
                        }
                        break;
                    default:
                        break;
                }
                // A toast is shown only when the status differs from the last toasted one, so a
                // running download is toasted once rather than every 2 seconds.
                if (status != lastStatus && messageId != -1) {
                    if (service.showProgress) {
                        service.postProgress(messageId);
                    }
                    lastStatus = status;
                }
            } else {
                if (service.showProgress) {
                    service.postProgress(R.string.msg_download_update_fail);
                }
                service.downloading = false;
            }
            cursor.close();
        }

        // Only true when all 30 polls ran with the download still active (the counter reaches 31);
        // the download is then removed and reported as failed.
        if (retries > 30) {
            service.downloadManager.remove(service.downloadId);
            service.postProgress(R.string.msg_download_update_fail);
            service.downloading = false;
        }
    }
}
