/*
 * Handles a tap on the in-stock checkbox by sending one of three analytics events, chosen by the
 * list's source, then showing the stock checkbox's selected icon to match the tapped checked
 * state.
 */
package com.weltetia.app.mall.product;

import android.view.View;

import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.common.ui.JDDrawableCheckBox;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class StockCheckListener implements View.OnClickListener {
    final SearchFilterFragment fragment;

    StockCheckListener(SearchFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        boolean flag = ((JDDrawableCheckBox) view).isChecked();
        // An activity id takes precedence over a coupon batch when both are set. The page label
        // joins the id and inlet with an underscore, so activityId 123 and inlet 4 give "123_4".
        if (fragment.hasActivityId) {
            JDMtaUtils.sendCommonDataForPromotionListPage(fragment.productActivity.getApplicationContext(), "ProductSale_Stockok", "", "", "PromotionListPage", (new StringBuilder()).append(fragment.activityId).append("_").append(fragment.inlet).toString(), ProductListActivity.class, "", "ProductSale_MergeMain");
        } else
        if (fragment.hasCouponBatch) {
            // Coupon-batch lists use the same label form built from the coupon batch.
            JDMtaUtils.sendCommonDataForPromotionListPage(fragment.productActivity.getApplicationContext(), "ProductCoupon_Stockok", "", "", "CouponBatchListPage", (new StringBuilder()).append(fragment.couponBatch).append("_").append(fragment.inlet).toString(), ProductListActivity.class, "", "ProductCoupon_MergeMain");
        } else {
            // Plain search lists send the generic event tagged with the fragment's placeholder.
            JDMtaUtils.sendCommonData(fragment.productActivity.getApplicationContext(), "Searchfilter_Stockok", "", "onClick", fragment.productActivity, fragment.placeholder, "", "");
        }
        fragment.stockCheck.setSelectedIconVisible(flag);
    }
}
