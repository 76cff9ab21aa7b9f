/*
 * Opens the order list through DeepLinkOrderCenterHelper, using the activity of the fragment
 * reached through the parent OpenOrderListRunnable's owner.
 */
package com.weltetia.app.mall.web.cashier;

import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;

class StartOrderListRunnable implements Runnable {
    final OpenOrderListRunnable parent;

    StartOrderListRunnable(OpenOrderListRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        DeepLinkOrderCenterHelper.startOrderList(parent.owner.fragment.getActivity());
    }
}
