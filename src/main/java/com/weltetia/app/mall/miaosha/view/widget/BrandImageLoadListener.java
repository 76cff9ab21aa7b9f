/*
 * Takes a finished image download for a tab button and decodes it at a fixed design size. The
 * "state" flag carried with the request decides whether the image becomes the checked or the
 * normal drawable, and the button is then asked to refresh. The start, progress, error and pause
 * callbacks do nothing.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.DPIUtil;

class BrandImageLoadListener implements HttpGroup.OnAllAndPauseListener {

    final MiaoShaTabButton tabButton;

    BrandImageLoadListener(MiaoShaTabButton tabButton) {
        this.tabButton = tabButton;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int progress, int max) {
    }

    @Override
    public void onError(HttpError error) {
    }

    /**
     * 图片下载完成
     */
    @Override
    public void onEnd(HttpResponse response) {
        try {
            // The request must carry a Boolean under "state"; if it is missing, unboxing throws
            // and the catch below drops the image.
            boolean isChecked = (Boolean) response.getMoreParams().get("state");

            // The target size comes from design values of 240 by 96 on a 720-wide layout, scaled
            // for the device.
            Bitmap bitmap = ImageUtil.createBitmap(ImageUtil.InputWay.createInputWay(response), DPIUtil.getWidthByDesignValue720(240), DPIUtil.getWidthByDesignValue720(96));
            if (bitmap != null) {
                if (isChecked) {
                    tabButton.checkedDrawable = new BitmapDrawable(tabButton.getContext().getResources(), bitmap);
                } else {
                    tabButton.normalDrawable = new BitmapDrawable(tabButton.getContext().getResources(), bitmap);
                }
                // Runs only when decoding produced a bitmap; a failed decode leaves both drawables
                // as they were.
                tabButton.updateDrawableSafely();
            }
        } catch (Exception e) {
            // Any failure is swallowed, and the stack trace is printed only when Log.D is on.
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
    }
}
