/*
 * Buys one unit of the always-buy order stored in the clicked view's tag. It logs a tracking
 * event, then opens the fill-order screen as an immediate purchase, passing the order id as the
 * ware id, a quantity of 1 and the adapter's special-SKU result.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.AlwaysBuyOrder;
import com.weltetia.app.mall.settlement.view.activity.NewFillOrderActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class BuyNowClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;

    BuyNowClickListener(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The tag must be an AlwaysBuyOrder: any other type makes this cast throw, and a null tag
        // fails on the next line.
        AlwaysBuyOrder order = (AlwaysBuyOrder)view.getTag();
        JDMtaUtils.sendCommonData(this.adapter.mActivity.getThisActivity(), "OrderPurchase_GotoBuy", "", "", this.adapter.mActivity.getClass().getName(), order.sourceValue, "", "", "OrderCenter_MyPurchase", "");
        Context context = this.adapter.mActivity.getThisActivity();
        // The numeric id is sent as text, so an id of 100012 becomes "100012".
        String wareId = String.valueOf(order.id);
        boolean isSpecial = OrderListAdapter.isSpecialSkuType(this.adapter, order);
        // Open the fill-order page to buy a single item immediately
        if (context != null) {
            Intent intent = new Intent(context, NewFillOrderActivity.class);
            intent.putExtra("isImmediatelyBuy", true);
            intent.putExtra("wareId", wareId);
            intent.putExtra("num", 1);
            intent.putExtra("isSpecial", isSpecial);
            context.startActivity(intent);
        }
    }
}
