/*
 * Click handler for always-buy product rows, both recommended and purchased ones. It reads the
 * row's AlwaysBuyOrder from the view tag. It then sends a tracking event chosen by the clicked
 * layout id. Last, it opens the product detail page for the order's id through ProductNavigator.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.AlwaysBuyOrder;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Click a sku product item.
 * 
 */
final class AlwaysBuyItemClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;


    AlwaysBuyItemClickListener(OrderListAdapter orderListAdapter) {
        this.adapter = orderListAdapter;
    }

    @Override
    public final void onClick(View v) {
        // The tag must be an AlwaysBuyOrder; its id and sourceValue fields feed both the tracking
        // call and the detail navigation.
        AlwaysBuyOrder order = (AlwaysBuyOrder) v.getTag();

        // Ids not listed here skip tracking but still open the detail page after the switch.
        switch (v.getId()) {
            case R.id.recommend_product_item_layout:
                // Add track info.
                JDMtaUtils.sendCommonData(adapter.mActivity.getThisActivity(), "OrderPurchase_ProductRecommend", order.sourceValueOther, "", adapter.mActivity.getClass().getName(),
                        order.sourceValue,
                        "", "", "OrderCenter_MyPurchase", "");

                break;
            case R.id.my_always_purchase_item_layout:
                // Add track info.
                JDMtaUtils.sendCommonData(adapter.mActivity, "OrderPurchase_ProductPurchase", "", "", adapter.mActivity.getClass().getName(), order.sourceValue,
                        "", "", "OrderCenter_MyPurchase", "");

                break;
            default:
                break;
        }

        // Open product detail.
        ProductNavigator.startProductDetail(adapter.mActivity, Long.valueOf(order.id), null, null);

    }

}
