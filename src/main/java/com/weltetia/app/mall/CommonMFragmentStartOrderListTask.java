/*
 * Runnable that opens the order list for the fragment reached through the posting task; it is the
 * second step posted by the order-list task.
 */
package com.weltetia.app.mall;

import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;

class CommonMFragmentStartOrderListTask implements Runnable {
    final CommonMFragmentOrderListTask task;

    CommonMFragmentStartOrderListTask(CommonMFragmentOrderListTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        DeepLinkOrderCenterHelper.startOrderList(task.fragment.getActivity());
    }
}
