/*
 * Opens the always-buy screen when the view it is attached to is tapped, telling a tap from a drag
 * by comparing where the finger went down and where it came up. ACTION_DOWN stores the start point
 * on the activity. ACTION_UP stores the end point and launches only if the two points are within
 * 10 pixels on each axis. Analytics are sent only for two presenter function ids.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.view.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.weltetia.app.mall.personel.myGoodsOrderList.presenter.OrderListPresenter;
import com.weltetia.app.mall.personel.util.OrderJumpHelper;

final class MyOrderTouchListener implements View.OnTouchListener {
    final MyOrderListActivity activity;

    MyOrderTouchListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The down point is kept in pageNumber and pageCount, the up point in totalCount and
        // loadedCount, each truncated to int.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.pageNumber = (int) motionEvent.getX();
                activity.pageCount = (int) motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                activity.totalCount = (int) motionEvent.getX();
                activity.loadedCount = (int) motionEvent.getY();
                // Treat as a tap only if the finger moved at most 10px in each direction
                if (activity.totalCount >= activity.pageNumber - 10 && activity.totalCount <= activity.pageNumber + 10 && activity.loadedCount >= activity.pageCount - 10 && activity.loadedCount <= activity.pageCount + 10) {
                    Intent intent = new Intent();
                    intent.setClass(activity, AlwaysBuyActivity.class);
                    // Other function ids still open the screen, just without an analytics event.
                    if ("newUserAllOrderList".equals(((OrderListPresenter) activity.getPresenter()).getFunctionId())) {
                        OrderJumpHelper.sendOrderCenterData(activity.getThisActivity(), activity.listType, "OrderList_PurchaseFloating", "", ((OrderListPresenter) activity.getPresenter()).getSourceValue());
                    } else if ("wait4Delivery".equals(((OrderListPresenter) activity.getPresenter()).getFunctionId())) {
                        OrderJumpHelper.sendOrderCenterData(activity.getThisActivity(), activity.listType, "OrderToReceive_PurchaseFloating", "", ((OrderListPresenter) activity.getPresenter()).getSourceValue());
                    }
                    activity.startActivity(intent);
                    break;
                }
        }
        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // receives it.
        return false;
    }
}
