/*
 * Reads the whole scratch bitmap into the view's pixel buffer and counts pixels whose ARGB value
 * is 0; the bitmap, buffer, size, ratio, finished flag and listener all belong to
 * BabelGuagualeView.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

/**
 * 统计已刮开的像素，超过比例则隐藏
 */
class GuagualeCheckRunnable implements Runnable {
    GuagualeCheckRunnable(BabelGuagualeView guagualeView) {
        this.guagualeView = guagualeView;
    }

    final BabelGuagualeView guagualeView;

    @Override
    public void run() {
        // The count is reset on each run, so repeated checks do not add up.
        guagualeView.pixelCount = 0;
        // The pixels array must hold at least mWidth * mHeight entries, or getPixels throws.
        guagualeView.bitmap.getPixels(guagualeView.pixels, 0, guagualeView.mWidth, 0, 0,
                guagualeView.mWidth, guagualeView.mHeight);
        for (int x = 0; x < guagualeView.mWidth; x++) {
            for (int y = 0; y < guagualeView.mHeight; y++) {
                int index = y * guagualeView.mWidth + x;
                if (guagualeView.pixels[index] == 0)
                    guagualeView.pixelCount++;
            }
        }
        // The threshold uses pixels.length. Example: a 200 x 100 buffer with ratio 0.5 hides the
        // view once 10000 of its 20000 pixels are 0.
        if (guagualeView.pixelCount >= guagualeView.pixels.length * guagualeView.scratchRatio) {
            guagualeView.setVisibility(View.GONE);
            guagualeView.finished = true;
            if (guagualeView.listener != null) {
                guagualeView.listener.end();
            }
        }
    }
}
