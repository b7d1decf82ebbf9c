/*
 * On click, builds a fresh progress dialog on the owner, runs a DownloadTask on the owner's
 * streamUrlWithId and makes cancelling the dialog cancel that task.
 */
package com.prinobex.downloadlagudjremix;

import android.app.ProgressDialog;
import android.view.View;

class DownloadStartClick implements View.OnClickListener {
    final PlayerStream owner;

    DownloadStartClick(PlayerStream playerStream) {
        this.owner = playerStream;
    }

    @Override
    public void onClick(View v) {
        this.owner.progressDialog = new ProgressDialog(this.owner);
        this.owner.progressDialog.setMessage("Prepare for download, please wait!");
        this.owner.progressDialog.setIndeterminate(true);
        this.owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        this.owner.progressDialog.setCancelable(true);
        // DownloadTask is an inner class of PlayerStream, so it is created through the owner
        // instance.
        PlayerStream.DownloadTask downloadTask = this.owner.new DownloadTask(this.owner);
        downloadTask.execute(this.owner.streamUrlWithId);
        // Attached after execute because it needs the task object.
        this.owner.progressDialog.setOnCancelListener(new DownloadCancelListener(this, downloadTask));
    }
}
