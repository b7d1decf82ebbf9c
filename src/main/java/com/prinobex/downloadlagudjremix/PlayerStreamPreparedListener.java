/*
 * Once the streamed player is prepared, stores its length in milliseconds, scales the seek bar to
 * that length and shows the current position. It then schedules the activity's progress updater to
 * run 100 ms later and enables the play button.
 */
package com.prinobex.downloadlagudjremix;

import android.media.MediaPlayer;

class PlayerStreamPreparedListener implements MediaPlayer.OnPreparedListener {
	final PlayerStream activity;

	PlayerStreamPreparedListener(PlayerStream activity) {
		this.activity = activity;
	}

	public void onPrepared(MediaPlayer mp) {
		activity.duration = mp.getDuration();
		activity.seekBar.setProgress(0);
		activity.seekBar.setMax((int) activity.duration);
		activity.currentPosition = mp.getCurrentPosition();
		activity.seekBar.setProgress((int) activity.currentPosition);
		activity.handler.postDelayed(activity.progressUpdater, 100);
		activity.playButton.setEnabled(true);
	}
}
