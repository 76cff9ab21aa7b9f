/*
 * Watches the award background image load; on failure it paints the card a fixed solid color and
 * hides awardBgView, while start, completion and cancel change nothing.
 */
package com.weltetia.common.babel.view.view.floor;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

class GuagualeAwardImageListener implements JDImageLoadingListener {
    final BabelChoujiangGuaguale guaguale;

    GuagualeAwardImageListener(BabelChoujiangGuaguale guaguale) {
        this.guaguale = guaguale;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        // The color is set on the card itself, so it shows where awardBgView stood once GONE
        // removes it from layout.
        guaguale.setBackgroundColor(0xFFF02B2B);
        guaguale.awardBgView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
