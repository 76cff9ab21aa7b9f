/*
 * Runs after pick site data arrives, but only if pickSitesStr holds text. It shows the captured
 * dialog unless it is already showing, then refreshes the web view and list through
 * selectPickSitesView using the activity's showMap setting. A null or empty string leaves
 * everything unchanged.
 */
package com.weltetia.app.mall.shopping;

import android.text.TextUtils;

class SelectPaymentAndDeliveryActivity$22$1 implements Runnable {
    final SelectPaymentAndDeliveryActivity$22 this$1;

    SelectPaymentAndDeliveryActivity$22$1(SelectPaymentAndDeliveryActivity$22 param22) {
        this.this$1 = param22;
    }

    public void run() {
        if (!TextUtils.isEmpty(this.this$1.this$0.pickSitesStr)) {
            if ((this.this$1.val$dialog != null) && (!this.this$1.val$dialog.isShowing()))
                this.this$1.val$dialog.show();
            this.this$1.this$0.selectPickSitesView(this.this$1.val$webView, this.this$1.val$zhitiListView,
                    this.this$1.this$0.showMap);
        }
    }
}
