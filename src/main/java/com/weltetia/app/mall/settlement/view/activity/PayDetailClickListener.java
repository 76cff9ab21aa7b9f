package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

class PayDetailClickListener implements View.OnClickListener {

    final MixPayMentActivity activity;

    PayDetailClickListener(MixPayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every click on the pay bar starts paying the online child order.
        activity.submitPayment();
    }
}
