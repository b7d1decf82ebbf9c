/*
 * Sends the typed keyword and the cid shown in keyNameView to ResultActivity, then finishes the
 * search screen so it leaves the back stack.
 */
package com.prinobex.downloadlagudjremix;

import android.content.Intent;
import android.view.View;

class SearchSubmitClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchSubmitClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Only spaces become plus signs: "dj remix" is sent as "dj+remix", and all other
		// characters pass through unchanged.
		String keyword = activity.keywordInput.getText().toString()
				.replace(" ", "+");
		String cid = activity.keyNameView.getText().toString();
		Intent i = new Intent(activity, ResultActivity.class);
		i.putExtra("Query", keyword);
		i.putExtra("Cid", cid);
		activity.startActivity(i);
		activity.finish();
	}
}
