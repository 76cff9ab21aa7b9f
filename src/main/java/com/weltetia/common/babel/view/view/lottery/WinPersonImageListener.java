/*
 * Image load callback for the winners panel background: when loading fails it falls back to a
 * solid colour parsed from colorTxt and hides awardBgView, while start, completion and cancel do
 * nothing.
 */
package com.weltetia.common.babel.view.view.lottery;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.babel.color.BabelColorUtils;

class WinPersonImageListener implements JDImageLoadingListener {
    final LotteryWinPersonView winPersonView;
    private final String colorTxt;

    WinPersonImageListener(LotteryWinPersonView winPersonView, String colorTxt) {
        this.winPersonView = winPersonView;
        this.colorTxt = colorTxt;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        winPersonView.setBackgroundColor(BabelColorUtils.parseColor(colorTxt, 0xfff02b2b));
        winPersonView.awardBgView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
