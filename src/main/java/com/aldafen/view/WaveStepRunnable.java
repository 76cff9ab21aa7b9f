/*
 * Plays data one entry per run: each entry sends a code to the view's handler, which advances
 * currentIndex, then reposts this runnable after that entry's delay; past the end it sends 103.
 */
package com.aldafen.view;

import com.aldafen.search.AldaFenSearcher;

final class WaveStepRunnable implements Runnable {
    final CustomAldaFenView view;

    WaveStepRunnable(CustomAldaFenView view) {
        this.view = view;
    }

    @Override
    public final void run() {

    	// A stop status returns without reposting, which ends the sequence.
    	if (!AldaFenSearcher.getInstance().getStatus().equals(AldaFenSearcher.SearchStatus.stopStatus)) {

    		if (this.view.currentIndex < this.view.data.length) {

    			if (this.view.data[this.view.currentIndex] == 0) {
            	// The message is queued before the delayed repost, so the handler has advanced the
            	// index before the next run.
            	this.view.handler.sendEmptyMessage(100);
            	this.view.handler.postDelayed(this, CustomAldaFenView.zeroDuration);
            } else if (this.view.data[this.view.currentIndex] == 1) {
            	this.view.handler.sendEmptyMessage(101);
            	this.view.handler.postDelayed(this, CustomAldaFenView.oneDuration);
            } else if (this.view.data[this.view.currentIndex] == 2) {
            	this.view.handler.sendEmptyMessage(102);
            	this.view.handler.postDelayed(this, CustomAldaFenView.spaceDuration);
            }

    		} else {
                this.view.handler.sendEmptyMessage(103);
			}
		}
    }
}
