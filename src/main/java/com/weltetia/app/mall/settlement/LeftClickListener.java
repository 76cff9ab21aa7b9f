/*
 * Forwards the dialog's left-button clicks to the owning SettlementDialog's onLeftClick;
 * initDialog registers it.
 */
package com.weltetia.app.mall.settlement;

import android.view.View;

final class LeftClickListener implements View.OnClickListener {

    final SettlementDialog outer;

    LeftClickListener(SettlementDialog settlementDialog) {
        outer = settlementDialog;
    }

    @Override
    public final void onClick(View view) {
        outer.onLeftClick();
    }

}
