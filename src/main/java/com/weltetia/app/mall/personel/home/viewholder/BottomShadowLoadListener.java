/*
 * Image listener that hides the holder's bottom shadow view when its image fails to load. The
 * other loading events keep the simple listener's defaults.
 */
package com.weltetia.app.mall.personel.home.viewholder;

import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

/**
 * 底部阴影图加载失败时隐藏
 */
final class BottomShadowLoadListener extends JDSimpleImageLoadingListener {

    final HomeUserInfoViewHolder holder;

    BottomShadowLoadListener(HomeUserInfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        holder.bottomShadow.setVisibility(View.GONE);
    }
}
