/*
 * Image download listener for a tab button. A finished response is decoded into a bitmap, stored
 * as either the checked or the normal drawable, and the button is then redrawn. Pause, start,
 * progress and error are ignored, so a failed download leaves the current drawable in place.
 */
package com.weltetia.app.mall.miaosha;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

final class TabImageListener implements HttpGroup.OnAllAndPauseListener {
    final MiaoShaTabButton button;

    TabImageListener(MiaoShaTabButton miaoShaTabButton) {
        this.button = miaoShaTabButton;
    }

    public final void onPause() {
    }

    public final void onStart() {
    }

    public final void onProgress(int max, int progress) {
    }

    public final void onError(HttpGroup.HttpError httpError) {
    }

    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        try {
            // The request carries a Boolean "state" param: true selects the checked drawable and
            // false the normal one. A missing param fails the unboxing and lands in the catch.
            boolean booleanValue = ((Boolean) httpResponse.getMoreParams().get("state")).booleanValue();
            // Both sides of the bitmap are 100 units of a 720-wide design, converted to px by
            // DPIUtil.
            Bitmap createBitmap = ImageUtil.createBitmap(ImageUtil.InputWay.createInputWay(httpResponse), DPIUtil.getWidthByDesignValue720(100), DPIUtil.getWidthByDesignValue720(100));
            if (booleanValue) {
                this.button.checkedDrawable = new BitmapDrawable(this.button.getContext().getResources(), createBitmap);
            } else {
                this.button.normalDrawable = new BitmapDrawable(this.button.getContext().getResources(), createBitmap);
            }
            // postInvalidate allows the redraw to be requested from a thread other than the UI
            // thread.
            this.button.postInvalidate();
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }
}
