/*
 * Click handler that wraps the fragment's passwordHint text in a URLParamMap and passes it to
 * CommercialJumper.jump with the charge activity as context, but only when that text is non-empty.
 */
package com.weltetia.common.phonecharge.phone;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.jdsdk.utils.URLParamMap;

final class OpenUrlClickListener implements View.OnClickListener {
    final FlowChargeFragment fragment;

    OpenUrlClickListener(FlowChargeFragment flowChargeFragment) {
        this.fragment = flowChargeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // TextUtils.isEmpty covers both null and zero length, so a missing hint makes the click do
        // nothing.
        if (!TextUtils.isEmpty(this.fragment.passwordHint)) {
            // A fresh map is built on each click, so the value sent is the hint current at that
            // moment.
            URLParamMap uRLParamMap = new URLParamMap();
            uRLParamMap.put("", this.fragment.passwordHint);
            CommercialJumper.jump(this.fragment.chargeActivity, "", uRLParamMap);
        }
    }
}
