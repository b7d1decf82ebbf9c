/*
 * Dialog button handler for ResultActivity with an empty body, so pressing the button only
 * dismisses the dialog.
 */
package com.prinobex.downloadlagudjremix;

import android.content.DialogInterface;

class ResultDialogNoopListener implements DialogInterface.OnClickListener {
	final ResultActivity activity;

	ResultDialogNoopListener(ResultActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
