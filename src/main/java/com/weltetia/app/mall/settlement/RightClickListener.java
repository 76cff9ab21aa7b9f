/*
 * Forwards the dialog's right-button clicks to the owning SettlementDialog's onRightClick;
 * initDialog registers it on the JDDialog.
 */
package com.weltetia.app.mall.settlement;

import android.view.View;

final class RightClickListener implements View.OnClickListener {

    final SettlementDialog outer;

    RightClickListener(SettlementDialog settlementDialog) {
        outer = settlementDialog;
    }

    @Override
    public final void onClick(View view) {
        outer.onRightClick();
    }

}
