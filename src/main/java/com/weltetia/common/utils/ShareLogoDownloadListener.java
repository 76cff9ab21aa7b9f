/*
 * Decodes a downloaded share logo at reduced size and sets it on ShareUtil.mShareInfo. Every path,
 * including errors, missing data and decode failures, ends by running onDone. Missing data and
 * decode failures are also reported through the reporter.
 */
package com.weltetia.common.utils;

import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

final class ShareLogoDownloadListener implements HttpGroup.OnCommonListener {
    final ExceptionReporter reporter;
    final int targetSize;
    final Runnable onDone;

    ShareLogoDownloadListener(Runnable runnable, ExceptionReporter exceptionReporter, int targetSize) {
        this.onDone = runnable;
        this.reporter = exceptionReporter;
        this.targetSize = targetSize;
    }

    @Override
    public void onError(HttpGroup.HttpError httpError) {
        this.onDone.run();
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        byte[] inputData;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the bounds and allocates no pixels, so the sample size can be
        // chosen before the real decode.
        options.inJustDecodeBounds = true;
        File saveFile = httpResponse.getSaveFile();
        if (saveFile != null) {
            BitmapFactory.decodeFile(saveFile.getPath(), options);
            inputData = null;
        } else {
            inputData = httpResponse.getInputData();
            if (inputData != null) {
                BitmapFactory.decodeByteArray(inputData, 0, inputData.length, options);
            } else {
                // With neither a file nor bytes, onDone runs before the report and the method
                // returns early.
                this.onDone.run();
                this.reporter.reportHttpBusinessException(httpResponse);
                return;
            }
        }
        int width = options.outWidth;
        int height = options.outHeight;
        // The longer side is divided by targetSize and rounded. For a 1000x600 image with
        // targetSize 200 this gives 5, which the decoder rounds down to the power of two 4. Values
        // of 1 or below decode at full size.
        if (width > height) {
            options.inSampleSize = Math.round((float) width / this.targetSize);
        } else {
            options.inSampleSize = Math.round((float) height / this.targetSize);
        }
        options.inJustDecodeBounds = false;
        // The second pass decodes from the same source used for the bounds: the bytes if they were
        // loaded, otherwise the saved file.
        Bitmap bitmap = inputData != null ? BitmapFactory.decodeByteArray(inputData, 0, inputData.length, options) : BitmapFactory.decodeFile(saveFile.getPath(), options);
        if (bitmap != null) {
            ShareUtil.mShareInfo.setShareLogo(bitmap);
        } else {
            this.reporter.reportHttpBusinessException(httpResponse);
        }
        this.onDone.run();
    }
}
