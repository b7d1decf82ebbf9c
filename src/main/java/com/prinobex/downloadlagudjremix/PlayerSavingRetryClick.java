/*
 * Click handler that only asks the owner to share the app through its shareApp method.
 */
package com.prinobex.downloadlagudjremix;

import android.view.View;

class PlayerSavingRetryClick implements View.OnClickListener {
    final PlayerSaving owner;

    PlayerSavingRetryClick(PlayerSaving playerSaving) {
        this.owner = playerSaving;
    }

    @Override
    public void onClick(View v) {
        this.owner.shareApp();
    }
}
