/*
 * Rounds the corners of the downloaded avatar and posts an ImageViewUpdater that puts it into the
 * activity's userImage view.
 */
package com.weltetia.app.mall.personel;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.common.utils.ViewInflater;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 头像下载完成：切成 8dp 圆角后显示
 */
final class UserImageLoadListener extends JDSimpleImageLoadingListener {

    final PersonalInfoActivity activity;

    UserImageLoadListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap leaves the current image in place.
        if (loadedImage != null) {
            // dip2px turns the 8dp radius into pixels, so the rounding looks alike at each screen
            // density.
            activity.post(new ImageViewUpdater(activity, activity.userImage,
                    ViewInflater.toRoundCorner(loadedImage, DPIUtil.dip2px(8))));
        }
    }
}
