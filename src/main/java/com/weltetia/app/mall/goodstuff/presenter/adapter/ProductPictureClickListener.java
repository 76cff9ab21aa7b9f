/*
 * Opens the full product detail when a product picture is tapped, after reporting the click with
 * descriptions of the product and of the current indicator.
 */
package com.weltetia.app.mall.goodstuff.presenter.adapter;

import android.view.View;

import com.weltetia.app.mall.goodstuff.model.utils.GoodStuffKeys;
import com.weltetia.app.mall.goodstuff.view.activity.SingleProductDetailActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

// 商品图片点击监听
final class ProductPictureClickListener implements View.OnClickListener {
    final SingleProductViewPagerAdapter adapter;

    ProductPictureClickListener(SingleProductViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's context must be a SingleProductDetailActivity, since the next step casts
        // it to one to open the detail.
        JDMtaUtils.onClickWithPageId(adapter.mContext, "GoodStuffProduct_Picture", adapter.mContext.getClass().getName(), GoodStuffKeys.describeGoodsItem(adapter.singleProductEntity), GoodStuffKeys.describeTypedItem(adapter.indicatorEntity), "GoodStuff_ProductDetail");
        ((SingleProductDetailActivity) adapter.mContext).openProductDetail();
    }
}
