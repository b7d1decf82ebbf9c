/*
 * Play button handler for streams: starts playback through the owner and leaves the play button
 * enabled, unlike the saved-file player.
 */
package com.prinobex.downloadlagudjremix;

import android.view.View;

class PlayerStreamPlayClick implements View.OnClickListener {
    final PlayerStream owner;

    PlayerStreamPlayClick(PlayerStream playerStream) {
        this.owner = playerStream;
    }

    @Override
    public void onClick(View v) {
        this.owner.play(this.owner.rootView);
        this.owner.playButton.setEnabled(true);
    }
}
