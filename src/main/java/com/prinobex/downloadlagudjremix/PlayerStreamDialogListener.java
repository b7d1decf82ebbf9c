/*
 * Dialog button listener for a PlayerStream screen; the onClick body is empty, so a press runs
 * nothing here.
 */
package com.prinobex.downloadlagudjremix;

import android.content.DialogInterface;

class PlayerStreamDialogListener implements DialogInterface.OnClickListener {
    final PlayerStream owner;

    PlayerStreamDialogListener(PlayerStream playerStream) {
        this.owner = playerStream;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
