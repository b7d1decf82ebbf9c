/*
 * Dialog button listener for a PlayerSaving screen; the onClick body is empty, so pressing the
 * button runs nothing here.
 */
package com.prinobex.downloadlagudjremix;

import android.content.DialogInterface;

class PlayerSavingDialogListener implements DialogInterface.OnClickListener {
    final PlayerSaving owner;

    PlayerSavingDialogListener(PlayerSaving playerSaving) {
        this.owner = playerSaving;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
