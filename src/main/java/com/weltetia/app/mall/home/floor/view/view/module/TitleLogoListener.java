/*
 * Controls the title tag logo. A failed or cancelled load hides it with GONE. After a load it
 * subtracts the text width, stored as an Integer tag on the logo view, from the item width, plus
 * another dpToPx(36) when a title icon exists in the item. It hides the logo if the space left is
 * below dpToPx(100).
 */
package com.weltetia.app.mall.home.floor.view.view.module;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

final class TitleLogoListener extends JDSimpleImageLoadingListener {
    final RelativeLayout rlItem;

    final int itemWidth;

    TitleLogoListener(RelativeLayout relativeLayout, int pWidth) {
        rlItem = relativeLayout;
        itemWidth = pWidth;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String pImageUri, View pLoadImageView, Bitmap loadedImage) {
        View mTitleIcon = rlItem.findViewById(R.id.mallfloor_floor_title_icon);
        //标题宽度
        int mTitleWidth = itemWidth - (Integer) pLoadImageView.getTag(R.id.mallfloor_floor_title_tag_logo_text_width);
        /** 宽度减去标题文本和icon的宽度，如果不够显示标题logo图标，则隐藏这个标题logo图标 */
        if (mTitleIcon != null) {
            // Here the icon's space is a flat dpToPx(36), not the icon's measured width.
            mTitleWidth = mTitleWidth - FloorSizeUtil.dpToPx(36);
        }
        if (mTitleWidth < FloorSizeUtil.dpToPx(100)) {
            /** 不够显示，不显示标题logo */
            pLoadImageView.setVisibility(View.GONE);
        }
    }
}
