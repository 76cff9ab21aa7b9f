/*
 * Icon floor variant that leaves the XView and Lottie hooks of MallFloor_Icon empty and only tells
 * the presenter when background image loading ends.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.airbnb.lottie.LottieAnimationView;
import com.weltetia.app.util.image.assist.JDFailReason;

public class MallFloor_IconNormal extends MallFloor_Icon {
    public MallFloor_IconNormal(Context context) {
        super(context);
    }

    public MallFloor_IconNormal(Context context, int type) {
        super(context, type);
    }

    @Override
    public void bindXView(boolean exposure) {

    }

    @Override
    public void addLottie(LottieAnimationView lottie) {

    }

    @Override
    protected void onLoadingBgCompleteOnMainThread(String imageUri, Bitmap loadedImage) {
        getPresenter().setBgLoadFinished(true);
    }

    /**
     * A failed load sets the same finished flag as a successful one, so the presenter cannot tell
     * the two outcomes apart.
     */
    @Override
    protected void onLoadingBgFailedOnMainThread(String imageUrl, JDFailReason failReason) {
        getPresenter().setBgLoadFinished(true);
    }
}
