/*
 * Handles a tap on a detail-page product image. It sends a click event tagged id_sku_srv, reports
 * a keyword click when the activity has a km value, then opens the product detail page for the
 * adapter's sku.
 */
package com.weltetia.app.mall.worthbuy.view.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.app.mall.faxian.common.ProductJumpHelper;
import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyDetailActivity;
import com.weltetia.common.utils.AdvertUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Listener of detail image view clicking.
 */
final class ProductImgClickListener implements View.OnClickListener {
    final ProductImgsViewHolder.ProductImgAdapter adapter;

    ProductImgClickListener(ProductImgsViewHolder.ProductImgAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        String maidian = adapter.holder.imgsEntity.getId()+"_" +
                adapter.holder.imgsEntity.getSku()+"_"+
                adapter.srv;

        // Tracking runs before any sku check, so a tap always sends an event.
        JDMtaUtils.sendCommonData(adapter.holder.mContext, "WorthBuyDetail_Picture", maidian,
                "onClick", getClass().getName(), "", "","", "WorthBuy_Detail", "");

        // adapter.holder.mContext must be a WorthbuyDetailActivity, otherwise the casts throw
        // before navigation.
        String deepLinkUrl = ((WorthbuyDetailActivity) adapter.holder.mContext).getKm();
        String deepLinkType = ((WorthbuyDetailActivity) adapter.holder.mContext).getPin();
        // The keyword report depends only on km being set. It runs with adapter.sku as is, even
        // when the sku is empty.
        if (!TextUtils.isEmpty(deepLinkUrl)) {
            ProductJumpHelper.sendKeywordClick((WorthbuyDetailActivity) adapter.holder.mContext, adapter.sku,
                    deepLinkUrl, deepLinkType, AdvertUtils.getAdvertSi());
        }
        // An empty sku skips navigation. A non-numeric one such as "abc" throws in parseLong, and
        // the exception is caught and printed.
        if (!TextUtils.isEmpty(adapter.sku)) {
            try {
                ProductNavigator.toProductDetail(adapter.holder.mContext, Long.valueOf(Long.parseLong(adapter.sku)), "", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
