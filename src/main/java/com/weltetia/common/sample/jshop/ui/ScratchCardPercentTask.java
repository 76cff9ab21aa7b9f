/*
 * Measures how much of the scratch card's bitmap has been cleared by counting pixels whose value
 * is 0, and sets the card's state to 3003 once more than 70 percent are.
 */
package com.weltetia.common.sample.jshop.ui;

import android.graphics.Bitmap;

import com.weltetia.corelib.utils.Log;

class ScratchCardPercentTask implements Runnable {
    final JshopSignScratchCardView view;
    ScratchCardPercentTask(JshopSignScratchCardView view){
        this.view = view;
    }

    public void run() {
        int width = view.getWidth();
        int height = view.getHeight();
        float areas = width * height;
        Bitmap bitmap = view.mBitmap;
        float transPixs = 0;
        // With a missing or recycled bitmap the task returns without changing state.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        } else {
            int[] pixs = new int[width * height];
            // Reads the view's width and height from the bitmap, so the bitmap must be at least
            // that large.
            bitmap.getPixels(pixs, 0, width, 0, 0, width, height);
            for (int i = 0; i < width; i++) {
                for (int j = 0; j < height; j++) {
                    int index = i + j * width;
                    if (pixs[index] == 0) {
                        transPixs += 1;
                    }
                }
            }
        }
        if (transPixs > 0 && areas > 0) {
            int percent = 0;
            // Example: a 100x200 view has 20000 pixels; 15000 cleared gives 75, which passes the
            // check.
            percent = (int) (transPixs * 100 / areas);
            Log.v("ScratchCardDebug", "percent=" + percent);
            if (percent > 70) {
                view.scratchState = 3003;
            }
        }
    }
}
