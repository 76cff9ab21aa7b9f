/*
 * Handles one tab image download for a radio button. The request's extra params carry a Boolean
 * "state" that picks the checked or the unchecked look. The bitmap is decoded at the button's
 * width and height and stored in the matching drawable field. When delayed is set, the button
 * refreshes its state drawables on the main thread; otherwise the drawable and state go to the
 * button's callback.
 */
package com.weltetia.common.babel.view.view.tab;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * tab图片下载：按请求里的"state"放入选中或未选中的图片；delayed时刷新状态图，否则交给回调
 */
class TabImgListener implements HttpGroup.OnAllAndPauseListener {
    final BabelRadioButton radioButton;
    final boolean delayed;

    TabImgListener(BabelRadioButton radioButton, boolean delayed) {
        this.radioButton = radioButton;
        this.delayed = delayed;
    }

    @Override
    public void onEnd(HttpResponse response) {
        try {
            // Unboxing throws if state is missing or not a Boolean, and the catch below then
            // handles it.
            boolean state = (Boolean) response.getMoreParams().get("state");
            Bitmap bitmap = ImageUtil.createBitmap(ImageUtil.InputWay.createInputWay(response), radioButton.width, radioButton.height);
            // Any failure while decoding the bitmap or building the drawable also lands in the
            // catch.
            apply(state, new BitmapDrawable(radioButton.getContext().getResources(), bitmap));
        } catch (Exception e) {
            if (Log.D)
                e.printStackTrace();
            // The catch reads state again with null checks. Only a real Boolean gets the
            // placeholder; otherwise both drawables stay as they were and nothing is refreshed or
            // called back.
            Object state = response != null && response.getMoreParams() != null ? response.getMoreParams().get("state") : null;
            if (state instanceof Boolean) {
                apply((Boolean) state, radioButton.createPlaceholder());
            }
        }
    }

    @Override
    public void onError(HttpError error) {
        // An error without a response or extra params stores nothing and triggers no refresh.
        if (error.getHttpResponse() != null && error.getHttpResponse().getMoreParams() != null) {
            boolean state = (Boolean) error.getHttpResponse().getMoreParams().get("state");
            apply(state, radioButton.createPlaceholder());
        }
    }

    /**
     * Stores the drawable for its state first, so both the refresh and the callback see the new
     * value.
     */
    private void apply(boolean state, Drawable drawable) {
        if (state) {
            radioButton.checkedDrawable = drawable;
        } else {
            radioButton.uncheckedDrawable = drawable;
        }
        if (delayed) {
            radioButton.refreshOnMain();
        } else {
            radioButton.notifyCallback(drawable, state);
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onProgress(int max, int progress) {
    }

    @Override
    public void onStart() {
    }
}
