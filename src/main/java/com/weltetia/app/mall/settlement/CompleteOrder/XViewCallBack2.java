/*
 * XView callback that keeps a reference to the activity and overrides none of
 * XViewCallBackAdapter's methods.
 */
package com.weltetia.app.mall.settlement.CompleteOrder;

import com.weltetia.common.XView.XViewCallBackAdapter;

class XViewCallBack2 extends XViewCallBackAdapter {
    final CompleteOrderActivity activity;
    XViewCallBack2(CompleteOrderActivity activity) {
        this.activity = activity;
    }
}
