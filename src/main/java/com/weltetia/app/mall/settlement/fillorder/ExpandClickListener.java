/*
 * Opens the product dialog of a SettlementProductView on click; the listener only forwards to
 * openDialog.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.view.View;

class ExpandClickListener implements View.OnClickListener {
    final SettlementProductView part;

    ExpandClickListener(SettlementProductView part) {
        this.part = part;
    }

    @Override
    public void onClick(View view) {
        part.openDialog();
    }
}
