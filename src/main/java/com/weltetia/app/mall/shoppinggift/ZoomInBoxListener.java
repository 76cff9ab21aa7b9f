/*
 * Shows the enlarged image view. When a current wrap exists, it also loads that wrap's image into
 * the view and reports the click; with no current wrap, the view opens without a new image and
 * nothing is reported.
 */
package com.weltetia.app.mall.shoppinggift;

import android.view.View;

import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 点击放大礼盒图
 *
 */
final class ZoomInBoxListener implements View.OnClickListener {

    /** 主Activity */
    final GiftShoppingActivity activity;

    /**
     * 构造方法
     */
    ZoomInBoxListener(GiftShoppingActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击回调
     */
    @Override
    public final void onClick(View view) {
        activity.bigImageView.setVisibility(View.VISIBLE);
        if(activity.currentWrapItem != null){
        	JDImageUtils.displayImage(activity.getCurrentWrapItem().imgUrl, activity.bigImage);
        	JDMtaUtils.onClick(activity, "GiftPackCart_ZoomInBox", GiftShoppingActivity.class.getName());
        }
    }
}
