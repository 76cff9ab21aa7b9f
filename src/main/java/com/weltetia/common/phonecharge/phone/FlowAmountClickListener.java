/*
 * Face-value tile listener for FlowChargeFragment that forwards the clicked view to
 * selectFaceValue with the fixed arguments 5 and 1.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

final class FlowAmountClickListener implements View.OnClickListener {
    final FlowChargeFragment fragment;

    FlowAmountClickListener(FlowChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectFaceValue(v, 5, 1);
    }
}
