package com.weltetia.common.babel.view.view.floor;

import android.app.Dialog;
import android.view.View;

/**
 * The shop coupon card's plus dialog's left button: closes the dialog.
 */
final class PlusLeftListener implements View.OnClickListener {
    final BabelShopCouponView shopView;
    final Dialog dialog;

    PlusLeftListener(BabelShopCouponView shopView, Dialog dialog) {
        this.shopView = shopView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
