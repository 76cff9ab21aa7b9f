/*
 * Click handler for an order's shop entry. If the order cannot link to a shop, it opens the order
 * detail instead. Otherwise it sends a tracking event and opens the shop home through a deep link.
 * The extras carry the vendor id as a small JSON string, plus a source entity.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.Order;
import com.weltetia.app.mall.personel.util.OrderJumpHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.corelib.utils.Log;

/**
 * Goes to the vender of current order.
 * 
 * 
 */
final class GoToShopClickListener implements View.OnClickListener {

    final OrderListAdapter2 adapter;
    final Order order;

    GoToShopClickListener(OrderListAdapter2 orderListAdapter,
                                 Order order) {
        this.adapter = orderListAdapter;
        this.order = order;
    }

    @Override
    public final void onClick(View v) {
        // Vendor ids 0 and -1 count as no shop, as does canGoToShop being false; any one of them
        // sends the click to order detail without tracking.
        if (!order.canGoToShop || order.venderId == 0 || order.venderId == -1) {
            // No shop to go to, open order detail.
            adapter.openOrderDetail(order);
            return;
        }
        Intent intent = null;
        final long venderId = order.venderId;
        OrderJumpHelper.sendOrderCenterData(adapter.mActivity.getThisActivity(), adapter.trackId, "OrderList_GotoShop",
                Long.toString(venderId), adapter.buildTrackKey(order));
        if (Log.I)
            Log.i("OrderListAdapter", "venderId-->" + venderId);
        // For a venderId of 1234 this builds {"venderId":1234}.
        String venderInfo = "{\"venderId\":" + venderId + "}";
        intent = new Intent();
        intent.putExtra("brand.json", venderInfo);
        intent.putExtra("source", new SourceEntity("OrderList_GotoShop",
                "" + venderId));
        // Only the extras Bundle is passed on; the Intent serves just to build it.
        DeepLinkJShopHomeHelper.gotoJShopHome(adapter.mActivity, intent.getExtras());
    }

}
