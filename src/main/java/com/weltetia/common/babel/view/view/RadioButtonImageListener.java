/*
 * Receives icon image downloads for a BabelRadioButton. A "state" flag in the response's extra
 * params says whether the image is the checked or the unchecked icon. On success the image becomes
 * a BitmapDrawable for that icon; on error an ExceptionDrawable placeholder takes its place. In
 * both cases updateIcon applies the change.
 */
package com.weltetia.common.babel.view.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.widget.ExceptionDrawable;

/**
 * 加载图片
 */
class RadioButtonImageListener implements HttpGroup.OnAllAndPauseListener {
    
    final BabelRadioButton radioButton;

    RadioButtonImageListener(BabelRadioButton radioButton) {
        this.radioButton = radioButton;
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

    @Override
    public void onEnd(HttpResponse response) {
        try {
            // A missing "state" value or a failed decode throws, and the catch below leaves both
            // icons unchanged.
            boolean state = (Boolean) response.getMoreParams().get("state");
            // The bitmap is created for the button's width and height fields.
            Bitmap bitmap = ImageUtil.createBitmap(ImageUtil.InputWay.createInputWay(response), radioButton.width, radioButton.height);
            if (state) {
                radioButton.checkedIcon = new BitmapDrawable(radioButton.getContext().getResources(), bitmap);
            } else {
                radioButton.uncheckedIcon = new BitmapDrawable(radioButton.getContext().getResources(), bitmap);
            }
            radioButton.updateIcon();
        } catch (Exception e) {
            // Stack traces are printed only when debug logging is on.
            if (Log.D)
                e.printStackTrace();
        }
    }

    @Override
    public void onError(HttpError error) {
        // An error that has no response or no params changes nothing. No catch surrounds this
        // block, so params without a "state" value make the unboxing throw out of onError.
        if (error.getHttpResponse() != null && error.getHttpResponse().getMoreParams() != null) {
            boolean state = (Boolean) error.getHttpResponse().getMoreParams().get("state");
            if (state) {
                // The placeholder is built with the application context instead of the button's
                // context.
                radioButton.checkedIcon = new ExceptionDrawable(JdSdk.getInstance().getApplication().getApplicationContext(), "示例商城");
            } else {
                radioButton.uncheckedIcon = new ExceptionDrawable(JdSdk.getInstance().getApplication().getApplicationContext(), "示例商城");
            }
            radioButton.updateIcon();
        }
    }
}
