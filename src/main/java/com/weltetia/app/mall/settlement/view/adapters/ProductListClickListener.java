/*
 * Handles taps on a coupon row's usable-product button. It logs a click event with its page ids,
 * reads the row position from the tag CouponAdapter.getView set, and asks the adapter to show the
 * supported items.
 */
package com.weltetia.app.mall.settlement.view.adapters;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.view.activity.EditYouHuiLipinActivity;
import com.weltetia.common.entity.CouponInfo;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ProductListClickListener implements View.OnClickListener {

    final CouponAdapter adapter;

    ProductListClickListener(CouponAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        try {
            // Only the product-list button id is handled; clicks from any other view do nothing.
            switch (v.getId()) {
                case R.id.unable_use_coupons_show_product_list:
                    {
                        JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplication(), "Coupons_Unusable_ViewProduct",
                                EditYouHuiLipinActivity.class.getSimpleName(), "NeworderCouponsInformation");
                    }

                    // A null or non-Integer tag throws here, and the catch below swallows it, so
                    // the tap does nothing.
                    int position = (Integer) v.getTag();
                    // Positions outside the adapter's current item range are ignored.
                    if (position >= 0 && position < adapter.getCount()) {
                        CouponInfo couponInfo = adapter.getItem(position);
                        adapter.showSupportedItems(couponInfo);
                    }

                    break;
            }
        } catch (Exception ex) {

        }

    }
}
