/*
 * Watches the background image load of the passphrase input floor. A failure hides the image and,
 * when the floor's sameColor flag is "1" and a background colour is set, paints the root view with
 * that colour instead. A success shows the image again, and start and cancel are ignored.
 */
package com.weltetia.common.babel.view.view.floor;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

class LoadInputImageListener implements JDImageLoadingListener {
    final BabelLoadInputView inputView;

    LoadInputImageListener(BabelLoadInputView inputView) {
        this.inputView = inputView;
    }

    @Override // com.weltetia.app.util.image.listener.JDImageLoadingListener
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override // com.weltetia.app.util.image.listener.JDImageLoadingListener
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        // The failed image keeps its layout space.
        this.inputView.backgroundImage.setVisibility(View.INVISIBLE);
        // The colour fallback needs the flag to be exactly "1" and the colour string to be
        // non-empty; any other case leaves the root background as it was.
        if ("1".equals(this.inputView.sameColor) && !TextUtils.isEmpty(this.inputView.backgroundColor)) {
            try {
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse,
                // such as a hex colour without its leading #. The catch keeps a bad colour from
                // breaking the callback.
                this.inputView.rootView.setBackgroundColor(Color.parseColor(this.inputView.backgroundColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override // com.weltetia.app.util.image.listener.JDImageLoadingListener
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // This undoes the hiding from an earlier failed load.
        this.inputView.backgroundImage.setVisibility(View.VISIBLE);
    }

    @Override // com.weltetia.app.util.image.listener.JDImageLoadingListener
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
