/*
 * When a ChargeOptionDialog closes, reads the PayProduct at its selectedIndex and logs which
 * payment type was chosen on the Charge_HomeMain page. Type 1 logs GameCharge_CardPay and type 2
 * logs GameCharge_DirectPay; any other type logs nothing.
 */
package com.weltetia.common.phonecharge.game;

import android.content.DialogInterface;

import com.weltetia.common.phonecharge.PhoneChargeActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class PayTypeDismissListener implements DialogInterface.OnDismissListener {
    final ChargeOptionDialog chooser;

    PayTypeDismissListener(ChargeOptionDialog chooser) {
        this.chooser = chooser;
    }

    public final void onDismiss(DialogInterface dialog) {
        // Needs payProducts to be non-null and selectedIndex in range, because this lookup runs
        // before the context check.
        if (this.chooser.payProducts.get(this.chooser.selectedIndex).type == 1) {
            // Logging happens only when the dialog's context is a PhoneChargeActivity.
            if (this.chooser.mContext instanceof PhoneChargeActivity) {
                JDMtaUtils.onClickWithPageId(((PhoneChargeActivity) this.chooser.mContext).getBaseContext(), "GameCharge_CardPay", ((PhoneChargeActivity) this.chooser.mContext).getClass().getName(), "Charge_HomeMain");
            }
        } else if (this.chooser.payProducts.get(this.chooser.selectedIndex).type == 2 && this.chooser.mContext instanceof PhoneChargeActivity) {
            JDMtaUtils.onClickWithPageId(((PhoneChargeActivity) this.chooser.mContext).getBaseContext(), "GameCharge_DirectPay", ((PhoneChargeActivity) this.chooser.mContext).getClass().getName(), "Charge_HomeMain");
        }
    }
}
