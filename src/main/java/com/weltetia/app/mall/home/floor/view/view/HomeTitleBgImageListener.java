/*
 * Image-load listener for the title background image mIvBg. A failure restores HomeTitle's color
 * background, a completion switches from color to image and picks light or dark icons, and a
 * cancel is ignored.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.common.unification.title.theme.ThemeTitleHelper;

class HomeTitleBgImageListener extends JDSimpleImageLoadingListener {
    /**
     * Tells whether the image came from the local theme; it decides where the light-icon choice is
     * read from.
     */
    final boolean isLocal;
    final HomeTitle homeTitle;

    HomeTitleBgImageListener(HomeTitle homeTitle, boolean isLocal) {
        this.homeTitle = homeTitle;
        this.isLocal = isLocal;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        this.homeTitle.restoreToColorBg();
    }

    /**
     * Cancelling keeps whatever background is currently showing.
     */
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        this.homeTitle.mIvBg.setVisibility(View.VISIBLE);
        // mIsUseColor is cleared before changeSearchBarColorVarScrolling, so the bar is recomputed
        // for mTop with the flag already false.
        this.homeTitle.mIsUseColor = false;
        this.homeTitle.changeSearchBarColorVarScrolling(this.homeTitle.mTop);
        // A local image follows ThemeTitleHelper's "INDEX" color style and is light only for
        // "LIGHT"; any other image uses mSettingUserLightIcon.
        boolean isLight = this.isLocal ? TextUtils.equals(ThemeTitleHelper.getThemeTitleColorStyle("INDEX"), "LIGHT") : this.homeTitle.mSettingUserLightIcon;
        this.homeTitle.setUseLightIcon(isLight);
    }
}
