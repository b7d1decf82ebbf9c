/*
 * Pause button handler: pauses through the owner, then enables the play button so playback can be
 * resumed.
 */
package com.prinobex.downloadlagudjremix;

import android.view.View;

class PlayerSavingPauseClick implements View.OnClickListener {
    final PlayerSaving owner;

    PlayerSavingPauseClick(PlayerSaving playerSaving) {
        this.owner = playerSaving;
    }

    @Override
    public void onClick(View v) {
        this.owner.pause(this.owner.rootView);
        this.owner.playButton.setEnabled(true);
    }
}
