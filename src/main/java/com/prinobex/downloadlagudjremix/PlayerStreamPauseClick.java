/*
 * Pause button handler for streams: pauses through the owner, then enables the play button so
 * playback can be resumed.
 */
package com.prinobex.downloadlagudjremix;

import android.view.View;

class PlayerStreamPauseClick implements View.OnClickListener {
    final PlayerStream owner;

    PlayerStreamPauseClick(PlayerStream playerStream) {
        this.owner = playerStream;
    }

    @Override
    public void onClick(View v) {
        this.owner.pause(this.owner.rootView);
        this.owner.playButton.setEnabled(true);
    }
}
