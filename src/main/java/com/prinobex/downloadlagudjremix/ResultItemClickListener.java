/*
 * Opens PlayerStream for a tapped search result, passing its title, its code and the cid as the
 * extras Judul, Song1 and Cid. The cid is fixed at construction, so every row sends the same
 * value.
 */
package com.prinobex.downloadlagudjremix;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class ResultItemClickListener implements AdapterView.OnItemClickListener {
	final ResultActivity activity;
	final String cid;

	ResultItemClickListener(ResultActivity activity, String cid) {
		this.activity = activity;
		this.cid = cid;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Values come from the tapped row's own name and code TextViews, so position and id are
		// not used.
		String bisaNama = ((TextView) view.findViewById(R.id.name))
				.getText().toString();
		String bisaPlay = ((TextView) view.findViewById(R.id.code)).getText()
				.toString();
		Intent intent = new Intent(activity,
				PlayerStream.class);

		intent.putExtra("Judul", bisaNama);
		intent.putExtra("Song1", bisaPlay);
		intent.putExtra("Cid", cid);
		activity.startActivity(intent);

	}
}
