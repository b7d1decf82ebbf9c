package com.prinobex.downloadlagudjremix;

import java.util.concurrent.TimeUnit;

/**
 * Updates the seek bar and remaining-time label. It reposts itself, so it keeps running until
 * removed from owner.myHandler.
 */
class PlayerSavingProgressUpdater implements Runnable {
    final PlayerSaving owner;

    PlayerSavingProgressUpdater(PlayerSaving playerSaving) {
        this.owner = playerSaving;
    }

    @Override
    public void run() {
        this.owner.currentPosition = this.owner.mediaPlayer.getCurrentPosition();
        this.owner.seekBar.setProgress((int) this.owner.currentPosition);
        double timeRemaining = this.owner.duration - this.owner.currentPosition;
        // Minutes are truncated and seconds are the remainder: 125500 ms left shows "2 min, 5
        // sec".
        this.owner.durationView.setText(String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining), TimeUnit.MILLISECONDS.toSeconds((long) timeRemaining) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining))));
        // Refresh again in 100 ms.
        this.owner.myHandler.postDelayed(this, 100);
    }
}
