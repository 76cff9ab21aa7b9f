/*
 * Keyboard listener. A show event with phoneInvalid set hides the bottom bar (8 is View.GONE).
 * Every hide event closes the suggestion list and shows the bar again (0 is View.VISIBLE).
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import com.weltetia.app.mall.utils.ui.OnInputSoftListener;

final class SoftInputStateListener implements OnInputSoftListener {
    final ReceiptInfoEditNewActivity activity;

    SoftInputStateListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override // com.weltetia.app.mall.utils.ui.OnInputSoftListener
    public final void onShow() {
        // The flag is cleared before onSoftInputShown runs, so each time it is set it triggers one
        // call.
        if (this.activity.phoneInvalid) {
            this.activity.phoneInvalid = false;
            this.activity.onSoftInputShown();
            this.activity.bottomBarView.setVisibility(8);
        }
    }

    @Override // com.weltetia.app.mall.utils.ui.OnInputSoftListener
    public final void onHide() {
        this.activity.companyNameListView.setVisibility(8);
        this.activity.bottomBarView.setVisibility(0);
    }
}
