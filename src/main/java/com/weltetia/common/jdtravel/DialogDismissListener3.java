/*
 * Button handler for the over-limit alert built in CouponConfirmClickListener. It only dismisses
 * that alert, so no coupon data is written and the selection page stays open.
 */
package com.weltetia.common.jdtravel;

import android.content.DialogInterface;

final class DialogDismissListener3 implements DialogInterface.OnClickListener {
    final CouponConfirmClickListener clickListener;

    DialogDismissListener3(CouponConfirmClickListener couponConfirmClickListener) {
        this.clickListener = couponConfirmClickListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
