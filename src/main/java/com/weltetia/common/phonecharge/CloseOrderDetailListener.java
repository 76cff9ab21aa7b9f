/*
 * Closes the flow-order detail screen when tapped, by calling finish on
 * PhoneChargeFlowOrderDetailActivity.
 */
package com.weltetia.common.phonecharge;

import android.view.View;

/**
 * 关闭详情界面
 */
class CloseOrderDetailListener implements View.OnClickListener {
    final PhoneChargeFlowOrderDetailActivity activity;

    CloseOrderDetailListener(PhoneChargeFlowOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
