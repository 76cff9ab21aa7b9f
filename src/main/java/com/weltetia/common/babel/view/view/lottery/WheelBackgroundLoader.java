/*
 * Receives the download of a custom wheel background: on success it decodes the bitmap at
 * wheelSize by wheelSize, stores it as the wheel's customBackground and refreshes the wheel; on a
 * network error it refreshes without it.
 */
package com.weltetia.common.babel.view.view.lottery;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class WheelBackgroundLoader implements HttpGroup.OnAllAndPauseListener {
    private final LotteryWheel wheel;

    WheelBackgroundLoader(LotteryWheel wheel) {
        this.wheel = wheel;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEnd(HttpResponse response) {
        try {
            Bitmap bitmap = ImageUtil.createBitmap(ImageUtil.InputWay.createInputWay(response), wheel.wheelSize, wheel.wheelSize);
            wheel.customBackground = new BitmapDrawable(wheel.getContext().getResources(), bitmap);
            wheel.refreshWheel();
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(HttpError error) {
        wheel.refreshWheel();
    }

    @Override
    public void onProgress(int arg0, int arg1) {

    }

    @Override
    public void onPause() {

    }
}
