/*
 * Dialog button handler for SearchActivity with an empty body, so pressing the button only
 * dismisses the dialog.
 */
package com.prinobex.downloadlagudjremix;

import android.content.DialogInterface;

class SearchDialogNoopListener implements DialogInterface.OnClickListener {
	final SearchActivity activity;

	SearchDialogNoopListener(SearchActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
