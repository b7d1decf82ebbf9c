/*
 * Lists the .mp3 files found in the device's Download folder and offers share, rate and privacy
 * options from the menu. onCreate builds the name list once through listMp3Files. It then hands
 * that same list instance to both the adapter and the item click listener, so a row position
 * points at the same entry in each. The list is not rebuilt while the activity lives, so files
 * added later appear only when the screen is created again. Pressing back replaces this screen
 * with a new SearchActivity.
 */
package com.prinobex.downloadlagudjremix;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AlertDialog.Builder;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

public class ListSaving extends AppCompatActivity {
	/**
	 * Bound in onCreate after setContentView, so it is null before that.
	 */
	ListView songList;

	/**
	 * Builds and shows an HTML-formatted notice; its only button has an empty handler, so pressing
	 * it just dismisses the dialog.
	 */
	private void showPrivacyPolicy() {
		Builder builder = new Builder(this);
		builder.setTitle("Privacy Policy");
		builder.setMessage(Html
				.fromHtml("<html><b>1.</b> Music provided by SoundCloud (http://www.soundcloud.com). All the songs,which are available through this"
						+ "application,is intended only for the use"
						+ "of your personal non-commercial use, you can see Privacy Policy SoundCloud"
						+ "(https://soundcloud.com/pages/privacy).<br/><br/><b>2.</b> Because the music is from the writers"
						+ "who give their music for free,you will not"
						+ "find any commercial music here.Please"
						+ "do not give negative ratings just because"
						+ "you do not find what you want.<br/><br/><b>3.</b>This application uses of the SoundCloud API,"
						+ "please see their API Terms of Use (https://developers.soundcloud.com/docs/api/terms-of-use)<br/><br/></html>"));
		builder.setNeutralButton("Ok", new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}

		});
		builder.create().show();

	}

	/**
	 * The positive button opens the store page for this app's own package through a market: URI;
	 * the negative one only dismisses.
	 */
	private void showRatingDialog() {
		Builder RateIt = new AlertDialog.Builder(this);
		RateIt.setTitle("Give Star & Comment");
		RateIt.setMessage("Please give your star rating and comment for this apps....!");

		// "Ok" button
		RateIt.setPositiveButton("Ok", new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// open the app's store page
				Intent ratex = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+ getPackageName()));
				startActivity(ratex);

			}
		});

		// "Not Now" button
		RateIt.setNegativeButton("Not Now", new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// only closes the dialog

			}
		});

		// show alert
		RateIt.create().show();

	}

	/**
	 * Sends the store link for this package as plain text, always through a chooser so the user
	 * picks the target app.
	 */
	private void shareApp() {
		Intent Share = new Intent(Intent.ACTION_SEND);
		Share.setType("text/plain");
		Share.putExtra(Intent.EXTRA_TEXT,
				"https://play.google.com/store/apps/details?id="
						+ getPackageName());
		startActivity(Intent.createChooser(Share, "Share App Via"));
	}

	// Collects the names of the .mp3 files in the given directory
	public ArrayList<String> listMp3Files(String Dir) {
		ArrayList<String> last_list = new ArrayList<String>();
		File dir = new File(Dir);
		File[] firstListFiles = dir.listFiles();
		// listFiles returns null when the path is missing or is not a readable directory, so that
		// case yields an empty list instead of an exception.
		if (firstListFiles == null) {
			return last_list;
		}
		for (int i = 0; i < firstListFiles.length; i++) {
			String name = firstListFiles[i].getName();
			// Takes the text after the last dot; with no dot, lastIndexOf gives -1, so the whole
			// name is compared: "track.mp3" gives "mp3", and a file named just "mp3" also matches.
			String sub = name.substring(name.lastIndexOf('.') + 1,
					name.length());
			// Only the exact spellings MP3 and mp3 pass, so "song.Mp3" is skipped; directories
			// whose names end that way are not filtered out.
			if (sub.equals("MP3") || sub.equals("mp3")) {
				last_list.add(firstListFiles[i].getName());
			}
		}

		return last_list;
	}

	@Override
	public void onBackPressed() {
		    // Opens a new SearchActivity and finishes this one before handing back to the default
		    // handling.
		    Intent q = new Intent(ListSaving.this, SearchActivity.class);
		    startActivity(q);
		    finish();
		    super.onBackPressed();
		
		}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_download);

		ArrayList<String> bisaList = listMp3Files("sdcard/Download");

		songList = findViewById(R.id.list_dw);
		songList.setAdapter(new ArrayAdapter<String>(this, R.layout.item_text, bisaList));
		songList.setOnItemClickListener(new SavedItemClickListener(this, bisaList));

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_main, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.shared) {
			this.shareApp();
		} else if (item.getItemId() == R.id.rated) {
			this.showRatingDialog();
		}else if (item.getItemId() == R.id.privacy) {
			this.showPrivacyPolicy();
		}
		return super.onOptionsItemSelected(item);
	}
}
