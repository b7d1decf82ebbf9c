/*
 * Plays one track streamed from a URL built from the intent's extras, and offers it for download.
 * onCreate wires the buttons to separate listener classes, requests an interstitial, and starts
 * preparing a MediaPlayer in the background; the player's prepared listener unlocks the play
 * button. handler and progressUpdater drive the time display, and a back press stops them together
 * with the player. The options menu shares the store link, asks for a rating or shows the privacy
 * text. DownloadTask copies the stream to a file on a background thread and reports its progress
 * through progressDialog.
 */
package com.prinobex.downloadlagudjremix;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Streams a track of the music API, shows the time left while it plays and downloads it to
 * sdcard/Download.
 */
public class PlayerStream extends AppCompatActivity {

	MediaPlayer mediaPlayer;
	SeekBar seekBar;
	TextView songNameView;
	TextView songDurationView;
	View rootView;
	ImageButton playButton;
	ProgressDialog progressDialog;

	// The title, and the stream URL with the client id the API asks for
	String songTitle;
	String streamUrlWithId;

	// Playback position and length in milliseconds
	double currentPosition = 0;
	double duration = 0;

	/**
	 * Created on the thread that builds the activity, so its posts run there. progressUpdater
	 * holds this activity, and onBackPressed removes any pending post of it.
	 */
	Handler handler = new Handler();
	Runnable progressUpdater = new PlayerStreamProgressUpdater(this);
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player_main);
		Intent intent = getIntent();
		songTitle = intent.getStringExtra("Judul");
		// Java turns a missing extra into the text "null". With Cid "abc" the URL ends in
		// "?client_id=abc", and with no Cid it ends in "?client_id=null".
		streamUrlWithId = intent.getStringExtra("Song1") + "?client_id=" + intent.getStringExtra("Cid");

		songNameView = findViewById(R.id.songName);
		songDurationView = findViewById(R.id.songDuration);
		seekBar = findViewById(R.id.seekBar);
		playButton = findViewById(R.id.media_play);
		// Enabled by PlayerStreamPreparedListener once the stream can start.
		playButton.setEnabled(false);
		playButton.setOnClickListener(new PlayerStreamPlayClick(this));
		findViewById(R.id.media_pause).setOnClickListener(new PlayerStreamPauseClick(this));
		findViewById(R.id.media_rew).setOnClickListener(new PlayerStreamRetryClick(this));
		findViewById(R.id.media_ff).setOnClickListener(new DownloadStartClick(this));

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ads_ID));
		// The listener is set before the first load so the ad's callbacks reach it.
		interstitialAd.setAdListener(new PlayerStreamAdListener(this));
		requestInterstitialAd();

		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(streamUrlWithId);
		} catch (IOException e) {
			e.printStackTrace();
			// An unconfigured player cannot be prepared, so the screen closes instead.
			Toast.makeText(this, "This song cannot be played", Toast.LENGTH_SHORT).show();
			finish();
			// Without this return, the steps below would set up and prepare a player that has no
			// data source.
			return;
		}
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnPreparedListener(new PlayerStreamPreparedListener(this));
		// prepareAsync returns at once. Buffering goes on in the background, and the prepared
		// listener is called when the stream can start.
		mediaPlayer.prepareAsync();
		songNameView.setText(songTitle);
	}

	@Override
	public void onBackPressed() {
		// Removing the callbacks first keeps a pending update from running after the player is
		// released below.
		handler.removeCallbacks(progressUpdater);
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		// After release the player must not be used again, so this happens only when the screen is
		// left.
		mediaPlayer.release();
		super.onBackPressed();
	}

	public void play(View view) {
		// start resumes from the paused position, or begins at the start once the player is
		// prepared.
		mediaPlayer.start();
	}

	public void pause(View view) {
		mediaPlayer.pause();
	}

	final void shareApp() {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
		startActivity(Intent.createChooser(share, "Share App Via"));
	}

	/**
	 * A new request is made only while the interstitial is neither loading nor loaded.
	 */
	final void requestInterstitialAd() {
		if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.shared) {
			shareApp();
		} else if (item.getItemId() == R.id.rated) {
			AlertDialog.Builder rateIt = new AlertDialog.Builder(this);
			rateIt.setTitle("Give Star & Comment");
			rateIt.setMessage("Please give your star rating and comment for this apps....!");
			rateIt.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
				}
			});
			rateIt.setNegativeButton("Not Now", new PlayerStreamDialogListener(this));
			rateIt.create().show();
		} else if (item.getItemId() == R.id.privacy) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Privacy Policy");
			builder.setMessage(Html.fromHtml(getString(R.string.privacy_text)));
			builder.setNeutralButton("Ok", new PlayerStreamDismissListener(this));
			builder.create().show();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Saves the stream as sdcard/Download/<title>.mp3, showing its progress in progressDialog.
	 */
	class DownloadTask extends AsyncTask<String, Integer, String> {
		final PlayerStream owner;

		DownloadTask(PlayerStream owner) {
			this.owner = owner;
		}

		@Override
		protected void onPreExecute() {
			owner.progressDialog.show();
		}

		/**
		 * Returns the saved file's path, or null when the download failed or was cancelled.
		 */
		@Override
		protected String doInBackground(String... urls) {
			// The title becomes the file name as it is. "Song A" is saved as sdcard/Download/Song
			// A.mp3, and a second track with the same title overwrites it.
			File file = new File("sdcard/Download", owner.songTitle + ".mp3");
			try {
				URLConnection connection = new URL(urls[0]).openConnection();
				// The length is -1 when the server sends none. In that case no progress is
				// published, and the dialog keeps whatever state it had.
				int length = connection.getContentLength();
				file.getParentFile().mkdirs();
				InputStream in = connection.getInputStream();
				OutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				long total = 0;
				int count;
				// Cancellation is checked before every read, so the copy stops after at most one
				// more 8192-byte chunk.
				while (!isCancelled() && (count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
					total += count;
					if (length > 0) {
						// total is a long, so total * 100 cannot overflow. 4,096,000 of 8,192,000
						// bytes gives 409,600,000 / 8,192,000 = 50. As an int, the product would
						// overflow beyond about 21 MB.
						publishProgress((int) (total * 100 / length));
					}
				}
				out.close();
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			// A cancelled copy leaves a partial file on disk but still reports null.
			return isCancelled() ? null : file.getPath();
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			// The first update switches the dialog to a bar running from 0 to 100.
			owner.progressDialog.setIndeterminate(false);
			owner.progressDialog.setMax(100);
			owner.progressDialog.setProgress(progress[0]);
		}

		@Override
		protected void onPostExecute(String path) {
			// AsyncTask runs this on the UI thread, and only for a task that was not cancelled.
			owner.progressDialog.dismiss();
			Toast.makeText(owner, path == null ? "Download failed" : "Saved to " + path, Toast.LENGTH_SHORT).show();
		}
	}
}
