/*
 * Turns one NV21 preview frame into a grid of ARGB samples and finds its dominant color plus four
 * weighted colors. It posts two messages to the view's handler, first what=1 carrying the dominant
 * color and then what=2 carrying the encoded color list.
 */
package com.weltetia.app.mall.color;

import android.os.Message;

import java.net.URLEncoder;
import java.util.Vector;

final class ColorExtractTask implements Runnable {
    final byte[] data;
    final int height;
    final PreviewFrameCallback previewCallback;
    final int width;

    ColorExtractTask(PreviewFrameCallback previewFrameCallback, int width, byte[] data, int height) {
        this.previewCallback = previewFrameCallback;
        this.width = width;
        this.data = data;
        this.height = height;
    }

    @Override
    public final void run() {
        // The buffer holds one int per sample, so its size is the product of the two sample
        // counts.
        int[] pixels = new int[previewCallback.view.sampleCountdownAlt * previewCallback.view.sampleCountdown];
        // The scale maps view pixels to frame pixels. For example, a view height of 1920 over a
        // frame width of 1280 gives 1.5, so a colorMode of 600 becomes an offset of 400 in the
        // frame.
        double scale = (double) previewCallback.view.getHeight() / this.width;
        double colorMode = previewCallback.view.colorMode;
        int offset = (int) (colorMode / scale);
        CameraView.convertNv21ToArgb(pixels, this.data, this.width, this.height, previewCallback.view.sampleCountdown, previewCallback.view.sampleCountdownAlt, offset);
        Vector<Float> weights = new Vector<>();
        Vector<Integer> colors = new Vector<>();
        int dominantColor = ColorQuantizer.dominantColor(previewCallback.view.sampleCountdownAlt, previewCallback.view.sampleCountdown, pixels, weights, colors, 4);
        Message colorMessage = previewCallback.view.mHandler.obtainMessage();
        colorMessage.what = 1;
        colorMessage.arg1 = dominantColor;
        previewCallback.view.mHandler.sendMessage(colorMessage);
        StringBuilder builder = new StringBuilder();
        String separator = "";
        int index = 0;
        // Builds "c0 w0 c1 w1 c2 w2 c3 w3" with single spaces, which needs at least four entries
        // in both colors and weights.
        while (index < 4) {
            builder.append(separator);
            builder.append(colors.get(index));
            builder.append(" ");
            builder.append(weights.get(index));
            index++;
            separator = " ";
        }
        String encoded = URLEncoder.encode(builder.toString());
        // Clearing focusing before the result is posted lets PreviewFrameCallback start the next
        // extraction.
        previewCallback.view.focusing = false;
        Message resultMessage = previewCallback.view.mHandler.obtainMessage();
        resultMessage.what = 2;
        resultMessage.obj = encoded;
        previewCallback.view.mHandler.sendMessage(resultMessage);
    }
}
