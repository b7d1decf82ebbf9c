/*
 * Stops a running download when its progress dialog is cancelled; cancel(true) also interrupts the
 * task's worker thread if it has started.
 */
package com.prinobex.downloadlagudjremix;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnCancelListener {
    final DownloadStartClick startListener;
    final PlayerStream.DownloadTask task;

    DownloadCancelListener(DownloadStartClick startClick, PlayerStream.DownloadTask downloadTask) {
        this.startListener = startClick;
        this.task = downloadTask;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.task.cancel(true);
    }
}
