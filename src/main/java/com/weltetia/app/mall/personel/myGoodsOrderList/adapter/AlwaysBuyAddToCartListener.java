/*
 * Click handler for the add-to-cart buttons on always-buy rows. The clicked view's tag holds that
 * row's AlwaysBuyOrder. The order is converted to a Product, and a tracking event is chosen by
 * which button was clicked. The product is then added through BalanceBeansController, with a new
 * AddToCartListener that reports the outcome.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.AlwaysBuyOrder;
import com.weltetia.app.mall.shopping.BalanceBeansController;
import com.weltetia.common.entity.Product;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * The add to cart listener for always buy.
 * 
 */
final class AlwaysBuyAddToCartListener implements View.OnClickListener {

    final OrderListAdapter adapter;

    AlwaysBuyAddToCartListener(OrderListAdapter orderListAdapter) {
        this.adapter = orderListAdapter;
    }

    @Override
    public final void onClick(View view) {
        // The tag must be an AlwaysBuyOrder, or the cast throws ClassCastException.
        AlwaysBuyOrder order = (AlwaysBuyOrder) view.getTag();
        final Product alwayBuyToProduct = AlwaysBuyOrder.alwayBuyToProduct(order);

        // Only tracking differs by button id, and any other id sends no tracking but still adds to
        // the cart below. The recommended button sends sourceValueOther, while the purchase button
        // sends an empty string in that place.
        switch (view.getId()) {
            case R.id.recommend_product_item_button:
                // Add track info.
                JDMtaUtils.sendCommonData(adapter.mActivity.getThisActivity(), "OrderPurchase_AddShoppingCartRecommend", order
                        .sourceValueOther, "", adapter.mActivity.getThisActivity().getClass().getName(), order.sourceValue,
                        "", "", "OrderCenter_MyPurchase", "");

                break;

            case R.id.always_purchase_addto_cart_frame:
                // Add track info.
                JDMtaUtils.sendCommonData(adapter.mActivity, "OrderPurchase_AddShoppingCartPurchase", "", "",
                        adapter.mActivity.getClass().getName(), order.sourceValue,
                        "", "", "OrderCenter_MyPurchase", "");
                break;
            default:
                break;

        }

        // Runs for every click, whichever branch ran above; the two null arguments are passed
        // through unchanged.
        BalanceBeansController.addProductOrPackForCutting(adapter.mActivity, alwayBuyToProduct,
                null, null, new AddToCartListener(this));

    }

}
