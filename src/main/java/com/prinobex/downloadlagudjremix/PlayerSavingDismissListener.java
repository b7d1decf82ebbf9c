/*
 * Button listener tied to PlayerSaving whose onClick is empty, so a press adds no action of its
 * own.
 */
package com.prinobex.downloadlagudjremix;

import android.content.DialogInterface;

class PlayerSavingDismissListener implements DialogInterface.OnClickListener {
    final PlayerSaving owner;

    PlayerSavingDismissListener(PlayerSaving playerSaving) {
        this.owner = playerSaving;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
