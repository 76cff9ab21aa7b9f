package com.weltetia.common.phonecharge.phone;

import android.view.View;

/**
 * Face value button 8 of the flow charge screen (index 7).
 */
final class FlowValue8ClickListener implements View.OnClickListener {
    final FlowChargeFragment fragment;

    FlowValue8ClickListener(FlowChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectFaceValue(v, 7, 1);
    }
}
