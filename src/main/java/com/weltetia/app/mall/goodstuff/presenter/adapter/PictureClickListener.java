/*
 * Handles a tap on the product image in the detail pager. It records a click event keyed by the
 * adapter's product, then asks the hosting activity to open the product detail.
 */
package com.weltetia.app.mall.goodstuff.presenter.adapter;

import android.view.View;

import com.weltetia.app.mall.goodstuff.model.utils.GoodStuffKeys;
import com.weltetia.app.mall.goodstuff.view.activity.SingleProductDetailActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class PictureClickListener implements View.OnClickListener {
    final SingleProductViewPagerAdapter adapter;

    PictureClickListener(SingleProductViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The event is recorded first. mContext must be a SingleProductDetailActivity, or the cast
     * fails after the event has already been logged.
     */
    @Override
    public void onClick(View v) {
        /**
         * 埋点：商品详情 商品主图
         */
        JDMtaUtils.onClickWithPageId(adapter.mContext,
                "GoodStuffProduct_Picture",
                adapter.mContext.getClass().getName(),
                GoodStuffKeys.buildProductKey(adapter.product),
                "__",
                "GoodStuff_ProductDetail");
        ((SingleProductDetailActivity) adapter.mContext).openProductDetail();
    }
}
