/*
 * Soft-keyboard listener that hides the activity's bottom area while the keyboard is shown and
 * makes it visible again when it hides.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.utils.ui.OnInputSoftListener;

class FillOrderSoftInputListener implements OnInputSoftListener {
    final NewFillOrderActivity fillOrderActivity;

    FillOrderSoftInputListener(NewFillOrderActivity activity) {
        this.fillOrderActivity = activity;
    }

    @Override
    public void onShow() {
        this.fillOrderActivity.setBottomVisibility(View.GONE);
    }

    @Override
    public void onHide() {
        this.fillOrderActivity.setBottomVisibility(View.VISIBLE);
        // Visibility is restored first, then a SoftInputHideTask is posted through the activity;
        // that task disables the footer's submit button.
        this.fillOrderActivity.post(new SoftInputHideTask(this));
    }

}
