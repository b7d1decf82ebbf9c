/*
 * Refreshes the streaming player's seek bar and remaining-time label, then reposts itself on the
 * activity's handler every 100 ms until it is removed.
 */
package com.prinobex.downloadlagudjremix;

import android.widget.TextView;

import java.util.concurrent.TimeUnit;

class PlayerStreamProgressUpdater implements Runnable {
	final PlayerStream activity;

	PlayerStreamProgressUpdater(PlayerStream activity) {
		this.activity = activity;
	}

	public void run() {
		activity.currentPosition = activity.mediaPlayer.getCurrentPosition();
		activity.seekBar.setProgress((int) activity.currentPosition);
		// The remaining milliseconds are split into whole minutes and leftover seconds: 185000
		// gives 3 min and 185 - 180 = 5 sec, shown as "3 min, 5 sec".
		double timeLeft = activity.duration - activity.currentPosition;
		activity.songDurationView.setText(String.format("%d min, %d sec",
				TimeUnit.MILLISECONDS.toMinutes((long) timeLeft),

				TimeUnit.MILLISECONDS.toSeconds((long) timeLeft)
						- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) timeLeft))

		));

		activity.handler.postDelayed(this, 100);
	}
}
