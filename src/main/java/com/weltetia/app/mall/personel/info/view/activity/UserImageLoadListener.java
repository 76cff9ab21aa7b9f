/*
 * Image loading listener for the user's avatar. The loaded bitmap gets rounded corners of 8dp,
 * converted to pixels, and is posted to the activity to be set on its avatar view.
 */
package com.weltetia.app.mall.personel.info.view.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 网络头像下载完成：切成 8dp 圆角后显示
 */
final class UserImageLoadListener extends JDSimpleImageLoadingListener {

    final PersonalInfoSecActivity activity;

    UserImageLoadListener(PersonalInfoSecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap leaves the current avatar as it is.
        if (loadedImage != null) {
            activity.post(new AvatarSetRunnable(activity, activity.userImageView,
                    activity.avatarPhotoHelper.toRoundCorner(loadedImage, DPIUtil.dip2px(8))));
        }
    }
}
