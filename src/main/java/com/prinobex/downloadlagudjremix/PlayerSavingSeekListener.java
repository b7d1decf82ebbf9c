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
        // The bar counts milliseconds, as the player does, so a drag seeks to the value as it is.
        this.progress = progressValue;
        if (fromUser) {
            this.owner.mediaPlayer.seekTo(this.progress);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
