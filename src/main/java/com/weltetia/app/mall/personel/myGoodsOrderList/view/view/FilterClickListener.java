/*
 * Handles a tap on one filter button. If the tapped state is the same list the filter view was
 * opened from, it sends an analytics event and just closes. Otherwise it reports the new filter
 * through the view's callback and then closes. It reads the view's package-private from and
 * listener fields directly, so initData must have set from and setListener must have set listener
 * before any tap.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.view.view;

import android.view.View;

import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.OrderFilterState;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class FilterClickListener implements View.OnClickListener {

    final OrderFilterView view;
    final OrderFilterState state;

    FilterClickListener(OrderFilterView view, OrderFilterState state) {
        this.view = view;
        this.state = state;
    }

    @Override
    public final void onClick(View v) {
        // Each of the three "same list" branches sends its own event id, even when no listener is
        // set; only the final branch sends nothing. Example: tapping type "cancle" from
        // "canceledOrderList" sends the cancel event and never calls onFilterChanged.
        if (OrderFilterView.ORDER_LIST_TYPE_ALL.equals(state.type) && "newUserAllOrderList".equals(this.view.from)) {
            JDMtaUtils.sendCommonData(view.getContext(), "OrderFilter_AllOrders", "", "", this.getClass().getName(), "", "", "", "OrderCenter_Screen", "");
            if (this.view.listener != null) {
                this.view.listener.onFinish();
            }
        } else if (OrderFilterView.ORDER_LIST_TYPE_CANCEL.equals(state.type) && "canceledOrderList".equals(this.view.from)) {
            JDMtaUtils.sendCommonData(view.getContext(), "OrderFilter_CancelOrderIn", "", "", this.getClass().getName(), "", "", "", "OrderCenter_Screen", "");
            if (this.view.listener != null) {
                this.view.listener.onFinish();
            }
        } else if (OrderFilterView.ORDER_LIST_TYPE_COMPLETED.equals(state.type) && "userCompletedOrderList".equals(this.view.from)) {
            JDMtaUtils.sendCommonData(view.getContext(), "OrderFilter_OrderFinish", "", "", this.getClass().getName(), "", "", "", "OrderCenter_Screen", "");
            if (this.view.listener != null) {
                this.view.listener.onFinish();
            }
        } else {
            // With no listener set, a tap that changes the filter does nothing at all.
            if (this.view.listener != null) {
                this.view.listener.onFilterChanged(state);
                this.view.listener.onFinish();
            }
        }
    }
}
