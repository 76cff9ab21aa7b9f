/*
 * Long-click handler that copies the text of the order-id view or the delivery-id view to the
 * clipboard through OrderHelper, with a different string resource for each.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myOrderDetail.common.OrderHelper;

/**
 * Copy the orderId or trackNo content.
 * 
 */
final class OrderIdLongClickListener implements View.OnLongClickListener {

    final OrderListAdapter2 adapter;

    OrderIdLongClickListener(OrderListAdapter2 listAdapter) {
        adapter = listAdapter;
    }

    @Override
    public final boolean onLongClick( View v) {
        // Both cases cast v to TextView, so only TextViews can carry these ids; any other id
        // copies nothing.
        switch (v.getId()) {
            case R.id.logistics_order_id:
                OrderHelper.copyToClipboard(adapter.mActivity.getThisActivity(),
                        ((TextView) v).getText().toString(),
                        adapter.mActivity.getThisActivity().getResources().getString(R.string.order_detail_copy_order_id));
                break;
            case R.id.logistics_order_delivery_id:
                OrderHelper.copyToClipboard(adapter.mActivity.getThisActivity(),
                        ((TextView) v).getText().toString(),
                        adapter.mActivity.getThisActivity().getResources().getString(R.string.order_detail_copy_check_code));
                break;

        }

        // Returning false leaves the long click unconsumed, so the view's other long-click
        // handling still runs.
        return false;
    }

}
