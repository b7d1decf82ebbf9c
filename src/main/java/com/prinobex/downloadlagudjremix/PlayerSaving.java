/*
 * Plays one saved audio file whose display name and path arrive as intent extras. onCreate reads
 * the extras, binds the views and attaches the listeners, then calls initPlayer, which sets the
 * data source and prepares asynchronously. A Runnable posted on myHandler is scheduled every 100
 * ms once playback starts. Both paths that release the player remove that Runnable first, so it
 * does not poll a released player. The player, position and duration fields are package-visible,
 * and each listener class is constructed with this activity.
 */
package com.prinobex.downloadlagudjremix;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AlertDialog.Builder;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

public class PlayerSaving extends AppCompatActivity {

	/**
	 * initPlayer replaces this with a new instance each time; play releases the old one before
	 * that call, so only the latest instance is live.
	 */
	MediaPlayer mediaPlayer;
	public TextView songNameView; 
	public TextView durationView;
	
	SeekBar seekBar; 
	
	// Song name, song path and image extra
	private String bisaNama, bisaPlay, img500;
	
    View rootView;
	ImageButton playButton; 
	private ImageButton shareButton, downloadButton, pauseButton;
	
	 // Playback position and length in milliseconds
    double currentPosition = 0; 
    double duration = 0;

    /**
     * Created while the activity is constructed on the main thread, so posted Runnables run where
     * views may be updated.
     */
    Handler myHandler = new Handler();
    /**
     * Built at field initialisation; the same instance is both posted and removed, which is what
     * lets removeCallbacks find it.
     */
    private Runnable UpdateSongTime = new PlayerSavingProgressUpdater(this); 
    
    /**
     * The button handler is empty, so pressing it only closes the dialog.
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
    
	// code to Share the Apps url
	final void shareApp() {
		Intent Share = new Intent(Intent.ACTION_SEND);
		Share.setType("text/plain");
		// The link is built from the running package name, so it follows whatever id the app is
		// installed under.
		Share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+getPackageName());
		startActivity(Intent.createChooser(Share, "Share App Via"));
	}

	// Initialiser for Player
	public void initPlayer() {
		
		mediaPlayer = new MediaPlayer();
		try {			
			// bisaPlay must already be set by onCreate; a path that cannot be opened throws
			// IOException.
			mediaPlayer.setDataSource(bisaPlay);
		} catch (IOException e) {
			e.printStackTrace();
			// An unconfigured player cannot be prepared, so the screen closes instead.
			Toast.makeText(this, "This file cannot be played", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnPreparedListener(new PlayerSavingPreparedListener(this));
		
		// Returns at once, and preparation completes later through the listener set above, which
		// is why that listener must be registered first.
		mediaPlayer.prepareAsync();
		songNameView.setText(bisaNama);
        mediaPlayer.setOnCompletionListener(new PlayerSavingCompletionListener(this));
	}

	@Override
	public void onBackPressed() {
		// Stop playback, the updater and the player before leaving
		myHandler.removeCallbacks(UpdateSongTime);
		// stop is called only while playing, and release runs in either case to free the player.
		if (mediaPlayer !=null && mediaPlayer.isPlaying()){
			mediaPlayer.stop();
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player_main);
		final Intent bisaplayer = getIntent();
		
		// BisaNama is required, because a missing extra makes replace throw. Every ".mp3"
		// occurrence is removed, so "mix.mp3" shows as "mix" while ".MP3" stays.
		bisaNama = bisaplayer.getStringExtra("BisaNama")
							.replace(".mp3", "");
		bisaPlay = bisaplayer.getStringExtra("BisaPlay");
		img500 = bisaplayer.getStringExtra("img1");
		
		songNameView=findViewById(R.id.songName);
		durationView=findViewById(R.id.songDuration);
		seekBar=findViewById(R.id.seekBar);
		
		playButton=findViewById(R.id.media_play);
		playButton.setOnClickListener(new PlayerSavingPlayClick(this));
		
		shareButton=findViewById(R.id.media_rew);
		downloadButton=findViewById(R.id.media_ff);
		pauseButton = findViewById(R.id.media_pause);
		
		shareButton.setOnClickListener(new PlayerSavingRetryClick(this));
		downloadButton.setOnClickListener(new PlayerSavingSavedClick(this));
		pauseButton.setOnClickListener(new PlayerSavingPauseClick(this));
		
		// All listeners are attached before initPlayer, so they are in place once preparation
		// starts.
		seekBar.setOnSeekBarChangeListener(new PlayerSavingSeekListener(this));
		// Must come after the views are bound, because initPlayer writes the song name into
		// songNameView.
		initPlayer();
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

	/**
	 * Only delegates, so playback continues while the activity is paused.
	 */
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Leaves any posted updater in place.
	 */
	public void pause(View view){
		mediaPlayer.pause();
	}
	
	/**
	 * Tapping while playing stops, resets and releases the player, then prepares a fresh one,
	 * which starts the song again. Otherwise playback starts and the seek bar is rescaled to the
	 * prepared duration.
	 */
	public void play(View view){
		// A tap while playing restarts the song instead of pausing it; the updater is removed
		// first so it never polls the released player.
		if(mediaPlayer.isPlaying()){
			myHandler.removeCallbacks(UpdateSongTime);
			mediaPlayer.stop();
			mediaPlayer.reset();
			mediaPlayer.release();
			// initPlayer may finish the activity if the path now fails to open.
			initPlayer();
		}else{
			mediaPlayer.start();
			seekBar.setProgress(0);
			// duration is the length in milliseconds, cast to int for the bar; while it is still
			// 0, the bar's maximum is 0.
			seekBar.setMax((int) duration);
			currentPosition = mediaPlayer.getCurrentPosition();
            seekBar.setProgress((int) currentPosition); 
            // The first progress refresh runs 100 ms after playback starts.
            myHandler.postDelayed(UpdateSongTime, 100);
		}
	}
}
