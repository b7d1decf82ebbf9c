/*
 * When playback of a saved file completes, calls the owner's play method with its root view again.
 */
package com.prinobex.downloadlagudjremix;

import android.media.MediaPlayer;

class PlayerSavingCompletionListener implements MediaPlayer.OnCompletionListener {
    final PlayerSaving owner;

    PlayerSavingCompletionListener(PlayerSaving playerSaving) {
        this.owner = playerSaving;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.owner.play(this.owner.rootView);
    }
}
