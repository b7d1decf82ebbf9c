/*
 * Starts an ACTION_VIEW intent for newApk from the clicked view's own context, so it needs no
 * activity of its own. The task is only stored.
 */
package com.prinobex.downloadlagudjremix;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the promoted app's link that LoadInfoTask read as new_apk.
 */
class SearchNewApkClickListener implements View.OnClickListener {
	final SearchActivity.LoadInfoTask task;
	final String newApk;

	SearchNewApkClickListener(SearchActivity.LoadInfoTask task, String newApk) {
		this.task = task;
		this.newApk = newApk;
	}

	public void onClick(View v) {
		v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(newApk)));
	}
}
