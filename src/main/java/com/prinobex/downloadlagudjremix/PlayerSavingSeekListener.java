package com.prinobex.downloadlagudjremix;

import android.widget.SeekBar;

class PlayerSavingSeekListener implements SeekBar.OnSeekBarChangeListener {
    int progress;
    final PlayerSaving owner;

    PlayerSavingSeekListener(PlayerSaving playerSaving) {
        this.owner = playerSaving;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
        // Stores the bar value times 1000, e.g. 30 becomes 30000. Nothing in this listener seeks
        // the player.
        this.progress = progressValue;
        this.progress *= 1000;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
