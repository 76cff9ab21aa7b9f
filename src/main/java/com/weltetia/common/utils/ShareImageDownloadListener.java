/*
 * Turns a downloaded share image into a Bitmap and stores it in a ShareUtil field chosen by
 * imageType, then reports completion under callbackKey. Errors report completion too, so whatever
 * waits on callbackKey is told either way.
 */
package com.weltetia.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

final class ShareImageDownloadListener implements HttpGroup.OnCommonListener {
    final String callbackKey;
    final int imageType;

    ShareImageDownloadListener(int i, String str) {
        this.imageType = i;
        this.callbackKey = str;
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        // The saved file is preferred over in-memory bytes. If neither exists, or decoding fails,
        // a null bitmap still overwrites the chosen field.
        Bitmap bitmap = null;
        File saveFile = httpResponse.getSaveFile();
        if (saveFile != null) {
            bitmap = BitmapFactory.decodeFile(saveFile.getPath());
        } else {
            byte[] inputData = httpResponse.getInputData();
            if (inputData != null) {
                bitmap = BitmapFactory.decodeByteArray(inputData, 0, inputData.length);
            }
        }
        // Type 1 fills the sub-logo and type 2 the product image. Any other type stores nothing
        // but still signals completion.
        switch (this.imageType) {
            case 1:
                ShareUtil.mBitmapSubLogo = bitmap;
                break;
            case 2:
                ShareUtil.mBitmapProduct = bitmap;
                break;
        }
        ShareUtil.onDownloadImageComplete(this.callbackKey);
    }

    @Override
    public void onError(HttpGroup.HttpError httpError) {
        ShareUtil.onDownloadImageComplete(this.callbackKey);
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }
}
