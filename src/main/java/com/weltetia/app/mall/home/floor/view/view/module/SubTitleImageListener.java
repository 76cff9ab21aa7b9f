/*
 * Moves a subtitle view after an image finishes loading, using layout params, a margin point and
 * the view passed to the constructor. A finished load counts only if the loaded view's
 * mallfloor_check_key tag equals the image URI, so a view rebound to another URL ignores late
 * results. The started, failed and cancelled callbacks do nothing.
 */
package com.weltetia.app.mall.home.floor.view.view.module;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

final class SubTitleImageListener implements JDImageLoadingListener {
    final RelativeLayout.LayoutParams subTitleParams;
    final Point subImgMargin;
    final View subTitle;

    SubTitleImageListener(RelativeLayout.LayoutParams params, Point point, View view) {
        subTitleParams = params;
        subImgMargin = point;
        subTitle = view;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        Object obj = view.getTag(R.id.mallfloor_check_key);
        if (obj == null || !obj.equals(imageUri)) {
            return;
        }
        // Only a subtitle that already has a positive left margin is moved; its new margin is the
        // image's x offset plus dpToPx(26) plus dpToPx(3).
        if (subTitleParams.leftMargin > 0) {
            subTitleParams.leftMargin = subImgMargin.x + FloorSizeUtil.dpToPx(26) + FloorSizeUtil.dpToPx(3);
            subTitle.setLayoutParams(subTitleParams);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
