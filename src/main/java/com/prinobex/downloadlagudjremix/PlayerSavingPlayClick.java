/*
 * Play button handler: starts playback through the owner, then disables the play button until the
 * pause handler enables it again.
 */
package com.prinobex.downloadlagudjremix;

import android.view.View;

class PlayerSavingPlayClick implements View.OnClickListener {
    final PlayerSaving owner;

    PlayerSavingPlayClick(PlayerSaving playerSaving) {
        this.owner = playerSaving;
    }

    @Override
    public void onClick(View v) {
        this.owner.play(this.owner.rootView);
        this.owner.playButton.setEnabled(false);
    }
}
