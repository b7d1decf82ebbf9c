/*
 * Opens the saved-files list without finishing SearchActivity, so the search screen stays in the
 * back stack.
 */
package com.prinobex.downloadlagudjremix;

import android.content.Intent;
import android.view.View;

class SearchSavingsClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchSavingsClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent i = new Intent(activity, ListSaving.class);
		activity.startActivity(i);
	}
}
