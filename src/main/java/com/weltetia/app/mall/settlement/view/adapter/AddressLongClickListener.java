/*
 * Handles a long press on an address text in the pick-site adapter. It logs a click event tagged
 * with the host context's class name, then has the adapter show a tip popup on that text.
 */
package com.weltetia.app.mall.settlement.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class AddressLongClickListener implements View.OnLongClickListener {
    final PickSiteAdapter panel;
    final TextView addressText;

    AddressLongClickListener(PickSiteAdapter panel, TextView addressText) {
        this.panel = panel;
        this.addressText = addressText;
    }

    @Override
    public final boolean onLongClick(View view) {
        JDMtaUtils.onClickWithPageId(panel.mContext, "ShipPaytype_Address",
                panel.mContext.getClass().getSimpleName(),
                "NeworderSelfPickAddressList");
        panel.createTipPopup(addressText);
        // Returning true consumes the long press, so no click fires after it.
        return true;
    }
}
