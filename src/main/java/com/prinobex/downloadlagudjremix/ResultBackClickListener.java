/*
 * Returns from the result screen to a new SearchActivity, finishing the result activity so it
 * leaves the back stack.
 */
package com.prinobex.downloadlagudjremix;

import android.content.Intent;
import android.view.View;

class ResultBackClickListener implements View.OnClickListener {
	final ResultActivity activity;

	ResultBackClickListener(ResultActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent i = new Intent(activity, SearchActivity.class);
		activity.startActivity(i);
		activity.finish();
	}
}
