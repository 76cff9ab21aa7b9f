/*
 * Shows the enlarged image view, reports the click event and loads the current cart's greeting
 * card image into it.
 */
package com.weltetia.app.mall.shoppinggift;

import android.view.View;

import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 点击放大贺卡图
 *
 */
final class ZoomInCardListener implements View.OnClickListener {

    /** 主Activity */
    final GiftShoppingActivity activity;

    /**
     * 构造方法
     */
    ZoomInCardListener(GiftShoppingActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击回调
     */
    @Override
    public final void onClick(View view) {
        activity.bigImageView.setVisibility(View.VISIBLE);
        JDMtaUtils.onClick(activity, "GiftPackCart_ZoomInCard", GiftShoppingActivity.class.getName());
        // No null check here: the cart data and its greeting goods must already be loaded before
        // this click.
        JDImageUtils.displayImage(activity.getCartData().greetingGoods.imgUrl, activity.bigImage);
    }
}
