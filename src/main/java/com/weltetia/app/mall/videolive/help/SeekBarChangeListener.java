package com.weltetia.app.mall.videolive.help;

import android.widget.SeekBar;

/**
 * A drag of the player's seek bar: its start and its end are the bar's seek.
 */
class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final BasePlayerSeekBar seekBar;

    SeekBarChangeListener(BasePlayerSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        seekBar.beginDrag();
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        seekBar.endDrag();
    }
}
