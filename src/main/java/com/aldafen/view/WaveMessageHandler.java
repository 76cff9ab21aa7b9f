/*
 * Applies each wave step on the UI thread: codes 100 to 102 set lightImage's background and
 * advance the shared currentIndex, and code 103 cancels the pending runnable and rewinds the
 * index.
 */
package com.aldafen.view;

import android.os.Handler;
import android.os.Message;

final class WaveMessageHandler extends Handler {
    final CustomAldaFenView view;

    WaveMessageHandler(CustomAldaFenView view) {
        this.view = view;
    }

    @Override
    public final void dispatchMessage(Message message) {
        super.dispatchMessage(message);
        // Codes 100 and 101 both show the first background; only 102 shows the second.
        if (message.what == 100) {
        	this.view.lightImage.setBackgroundResource(this.view.backgroundIds[0]);
        	this.view.currentIndex = (1 + this.view.currentIndex);
        }

        if (message.what == 101) {
        	this.view.lightImage.setBackgroundResource(this.view.backgroundIds[0]);
        	this.view.currentIndex = (1 + this.view.currentIndex);
        }

        if (message.what == 102) {
        	this.view.lightImage.setBackgroundResource(this.view.backgroundIds[1]);
        	this.view.currentIndex = (1 + this.view.currentIndex);
        }

        if (message.what == 103) {
        	// Drops any pending delayed repost so stepping stops; setting the index to 0 lets a
        	// later run replay from the start.
        	this.view.handler.removeCallbacks(this.view.runnable);
        	this.view.currentIndex = 0;
        }
    }
}
