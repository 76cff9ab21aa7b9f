package com.weltetia.common.phonecharge.phone;

import android.view.View;

/**
 * Face value button 9 of the flow charge screen (index 8).
 */
final class FlowValue9ClickListener implements View.OnClickListener {
    final FlowChargeFragment fragment;

    FlowValue9ClickListener(FlowChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectFaceValue(v, 8, 1);
    }
}
