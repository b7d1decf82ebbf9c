/*
 * Dialog button handler for SearchActivity with an empty body, so pressing it only dismisses the
 * dialog.
 */
package com.prinobex.downloadlagudjremix;

import android.content.DialogInterface;

class SearchDialogOkListener implements DialogInterface.OnClickListener {
	final SearchActivity activity;

	SearchDialogOkListener(SearchActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
