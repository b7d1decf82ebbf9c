/*
 * Shows the track list for a search. onCreate reads Query and Cid, requests an interstitial, and
 * hands the search URL to UrlFetcher. UrlFetcher reports back through onResult, because this
 * activity is its FetchListener. onResult turns the JSON reply into SongItem entries in tracks and
 * tells the adapter to refresh. The item click listener is given the client id to pass on.
 */
package com.prinobex.downloadlagudjremix;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Lists the music API's tracks for the keyword and client id that SearchActivity sends.
 */
public class ResultActivity extends AppCompatActivity implements UrlFetcher.FetchListener {
	/**
	 * Final, so the list object never changes. onResult only appends and never clears, so a second
	 * result would be added after the first.
	 */
	final ArrayList<SongItem> tracks = new ArrayList<SongItem>();
	private ResultAdapter adapter;
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
		// Both values come from the starting intent, and an absent one enters the URL as the text
		// null.
		String query = getIntent().getStringExtra("Query");
		String cid = getIntent().getStringExtra("Cid");
		adapter = new ResultAdapter(this);
		ListView list = findViewById(R.id.list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new ResultItemClickListener(this, cid));
		findViewById(R.id.back).setOnClickListener(new ResultBackClickListener(this));
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ads_ID));
		interstitialAd.setAdListener(new ResultAdListener(this));
		requestInterstitialAd();
		// With keyword "dj" and client id "abc", the request goes to api_url +
		// "/tracks?client_id=abc&q=dj". Both values are joined in exactly as given.
		new UrlFetcher(this).startFetch(getString(R.string.api_url) + "/tracks?client_id=" + cid + "&q=" + query);
	}

	/**
	 * Reads the API's array of tracks. A reply that is not such an array lists nothing.
	 */
	public void onResult(String s) {
		try {
			JSONArray items = new JSONArray(s);
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				SongItem song = new SongItem();
				// Each of these seven keys must be present. The first item that lacks one ends the
				// loop by exception, so with three items where the third has no likes_count, only
				// the first two are listed.
				song.name = item.getString("title");
				song.duration = item.getString("duration");
				song.streamUrl = item.getString("stream_url");
				song.likeCount = item.getString("likes_count");
				song.playCount = item.getString("playback_count");
				song.size = item.getString("original_content_size");
				song.imageUrl = item.getString("artwork_url");
				tracks.add(song);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after success or failure alike, so a partial list is still shown.
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.shared) {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
			startActivity(Intent.createChooser(share, "Share App Via"));
		} else if (item.getItemId() == R.id.rated) {
			AlertDialog.Builder rateIt = new AlertDialog.Builder(this);
			rateIt.setTitle("Give Star & Comment");
			rateIt.setMessage("Please give your star rating and comment for this apps....!");
			rateIt.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
				}
			});
			rateIt.setNegativeButton("Not Now", new ResultDialogOkListener(this));
			rateIt.create().show();
		} else if (item.getItemId() == R.id.privacy) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Privacy Policy");
			builder.setMessage(Html.fromHtml(getString(R.string.privacy_text)));
			builder.setNeutralButton("Ok", new ResultDialogNoopListener(this));
			builder.create().show();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * A new request is made only while the interstitial is neither loading nor loaded.
	 */
	final void requestInterstitialAd() {
		if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}
	}
}
