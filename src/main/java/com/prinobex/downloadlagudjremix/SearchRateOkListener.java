package com.prinobex.downloadlagudjremix;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The rating dialog's Ok: opens the app's store page.
 */
class SearchRateOkListener implements DialogInterface.OnClickListener {
	final SearchActivity activity;

	SearchRateOkListener(SearchActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
	}
}
