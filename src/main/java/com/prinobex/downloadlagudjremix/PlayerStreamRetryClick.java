/*
 * Click handler that only asks the stream player to share the app through its shareApp method.
 */
package com.prinobex.downloadlagudjremix;

import android.view.View;

class PlayerStreamRetryClick implements View.OnClickListener {
    final PlayerStream owner;

    PlayerStreamRetryClick(PlayerStream playerStream) {
        this.owner = playerStream;
    }

    @Override
    public void onClick(View v) {
        this.owner.shareApp();
    }
}
