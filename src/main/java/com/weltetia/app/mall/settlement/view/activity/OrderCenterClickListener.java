package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.utils.JumpUtils2;

/**
 * On the mixed-payment page, sends a click event and opens the order center. It then finishes the
 * payment activity, so it closes once the order center opens.
 */
class OrderCenterClickListener implements View.OnClickListener {

    final MixPayMentActivity activity;

    OrderCenterClickListener(MixPayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClickEventWithPageId("Neworder_Mixpay_Ordercentre", "Neworder_Mixpay");
        JumpUtils2.toOrderCenter(activity);
        activity.finish();
    }
}
