/*
 * Once the media player is prepared, records the duration, resets the seek bar to zero, starts
 * playback and disables play as the play handler does.
 */
package com.prinobex.downloadlagudjremix;

import android.media.MediaPlayer;

class PlayerSavingPreparedListener implements MediaPlayer.OnPreparedListener {
    final PlayerSaving owner;

    PlayerSavingPreparedListener(PlayerSaving playerSaving) {
        this.owner = playerSaving;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Milliseconds; the progress updater subtracts the current position from it for the
        // remaining-time label.
        this.owner.duration = mediaPlayer.getDuration();
        this.owner.seekBar.setProgress(0);
        this.owner.play(this.owner.rootView);
        this.owner.playButton.setEnabled(false);
    }
}
