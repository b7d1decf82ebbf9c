/*
 * Button listener tied to PlayerStream whose onClick is empty, so a press adds no action of its
 * own.
 */
package com.prinobex.downloadlagudjremix;

import android.content.DialogInterface;

class PlayerStreamDismissListener implements DialogInterface.OnClickListener {
    final PlayerStream owner;

    PlayerStreamDismissListener(PlayerStream playerStream) {
        this.owner = playerStream;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
