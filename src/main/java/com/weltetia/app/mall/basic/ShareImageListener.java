/*
 * Download listener that decodes a finished image response into a bitmap and hands it to the share
 * activity by sequence number. Sequence 3 goes to its own handler. Sequences 1 and 2 first fill
 * the first or second bitmap slot, then onBitmapLoaded runs. Any other sequence calls
 * onBitmapLoaded without storing anything.
 */
package com.weltetia.app.mall.basic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.io.File;

class ShareImageListener implements HttpGroup.OnEndListener {
    final ShareActivity activity;
    final int seq;

    ShareImageListener(ShareActivity activity, int seq) {
        this.activity = activity;
        this.seq = seq;
    }

    @Override
    public void onEnd(HttpResponse response) {
        Bitmap bitmap = null;
        File file = response.getSaveFile();
        // A saved file takes precedence over in-memory bytes.
        if(file != null){
            bitmap = BitmapFactory.decodeFile(file.getPath());
        }else{
            byte[] byteArray = response.getInputData();
            if(byteArray != null){
                bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            }
        }

        // A failed or empty decode is dropped silently, with no callback to the activity.
        if(bitmap != null && bitmap.getByteCount() >= 1){
            if(seq == 3) {
                activity.onThirdBitmapLoaded(bitmap);
            }else {
                if(seq == 1){
                    activity.firstBitmap = bitmap;
                }else if(seq == 2){
                    activity.secondBitmap = bitmap;
                }
                activity.onBitmapLoaded();
            }
        }
    }
}
