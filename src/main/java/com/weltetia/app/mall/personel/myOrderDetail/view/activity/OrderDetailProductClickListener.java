/*
 * Click handler for a product row. It shows the cart entry view, stores the row's Product and
 * image view from the clicked view's tags on the activity, then starts a stock check for that
 * product in the current order.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.View;
import android.widget.ImageView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.StockStateHelper;
import com.weltetia.app.mall.personel.myOrderDetail.presenter.OrderDetailPresenter;
import com.weltetia.common.entity.Product;

final class OrderDetailProductClickListener implements View.OnClickListener {
    
    final OrderDetailActivity activity;

    OrderDetailProductClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.shoppingCartEnterView.setVisibility(View.VISIBLE);
        // The row must carry both tags under these ids. A missing product tag leaves cartProduct
        // null and the getId call below throws. The cartProduct stored here is the one
        // AddToCartTask later reads.
        activity.cartProduct = (Product) v.getTag(R.id.order_product);
        activity.cartIconView = ((ImageView) v.getTag(R.id.order_product_img));
        StockStateHelper.checkStockState(activity, ((OrderDetailPresenter) activity.getPresenter()).getOrderId(), "" + activity.cartProduct.getId(), 1);
    }
}
