package com.prinobex.downloadlagudjremix;

import android.view.View;
import android.widget.Toast;

class PlayerSavingSavedClick implements View.OnClickListener {
    final PlayerSaving owner;

    PlayerSavingSavedClick(PlayerSaving playerSaving) {
        this.owner = playerSaving;
    }

    @Override
    public void onClick(View v) {
        // The file is already stored, so this only informs the user.
        Toast.makeText(this.owner, "This file has been saved", Toast.LENGTH_SHORT).show();
    }
}
