/*
 * Applies payment-selection events from a PaymentAdapter to the fields of a PaymentActivity: the
 * info text label, the bottom layout's height and the list's scroll position. The checked flag is
 * fixed when the callback is built and decides whether the info text is shown or gone on every
 * selection.
 */
package com.weltetia.app.mall.settlement.payment.view;

import android.os.Bundle;
import android.view.View;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

class PaymentCheckCallback implements PaymentAdapter.PaymentSelectListener {
    final PaymentActivity activity;
    final boolean checked;

    PaymentCheckCallback(PaymentActivity activity, boolean checked) {
        this.activity = activity;
        this.checked = checked;
    }

    @Override
    public void onSelected(int position, String eventLabel, Bundle params) {
        activity.infoText.setVisibility(checked ? View.VISIBLE : View.GONE);
        // Only the checked case resizes the bottom layout, to 80dp converted to pixels for the
        // screen density.
        if(checked)
            activity.bottomLayout.getLayoutParams().height = DPIUtil.dip2px(80.0f);
        activity.infoText.setText(eventLabel);
        if(activity.layoutManager != null) activity.layoutManager.scrollToPosition(position);
        if(Log.D) Log.d("PaymentActivity", "onCheckChange() position = " + position + " info = " + eventLabel);
    }

    @Override
    public void onChanged(int position, String eventLabel, Bundle params) {
        activity.infoText.setText(eventLabel);
        if(Log.D) Log.d("PaymentActivity", "onUnCheck() position = " + position + " info = " + eventLabel);
    }

    @Override
    public void onRemoved(int position) {
        // The scroll is skipped once the activity is finishing.
        if (!activity.isFinishing()) {
            activity.recyclerView.scrollToPosition(position);
        }
    }
}
