/*
 * An image loading callback: on success it re-encodes the loaded bitmap as PNG and writes the
 * bytes through FileService under a name from the MD5 of the image URI; on failure it only reports
 * the error.
 */
package com.weltetia.app.mall.ad;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.network.toolbox.FileService;
import com.weltetia.jdsdk.utils.Md5Encrypt;

import java.io.ByteArrayOutputStream;

/**
 * Saves the loaded image as PNG on the SD card.
 */
class AdImageSaveListener extends JDSimpleImageLoadingListener {

    final AdObserver adObserver;

    AdImageSaveListener(AdObserver adObserver){
        this.adObserver = adObserver;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            byte[] imageData = null;

            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                loadedImage.compress(Bitmap.CompressFormat.PNG, 100, baos);
                // The bitmap is recycled right after compression, so it must not be drawn or read
                // afterwards; only the PNG bytes are kept.
                loadedImage.recycle();

                imageData = baos.toByteArray();
            } catch (Exception e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }

            // imageData stays null if compress or toByteArray threw, and then nothing is saved.
            if (imageData != null) {
                // Same start_image_ plus MD5 naming as the download listener, but keyed by the
                // image URI.
                FileService.saveToSDCard(FileService.getDirectory(4), "/start_image_" + Md5Encrypt.md5(imageUri), imageData);
                if (Log.D) {
                    Log.d("ADObserver", "onLoadingComplete => " + imageUri);
                }
            }
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        ExceptionReporter.reportBitmapException(imageUri, failReason, AdObserver.class.getSimpleName());
    }

}
