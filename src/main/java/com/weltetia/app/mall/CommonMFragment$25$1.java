/*
 * Opens the order list through DeepLinkOrderCenterHelper, using the fragment's activity as it is
 * when the task runs.
 */
package com.weltetia.app.mall;

import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;

class CommonMFragment$25$1 implements Runnable {
    final /* synthetic */ CommonMFragment$25 this$1;

    CommonMFragment$25$1(CommonMFragment$25 this$1) {
        this.this$1 = this$1;
    }

    public void run() {
        DeepLinkOrderCenterHelper.startOrderList(this.this$1.this$0.getActivity());
    }
}
