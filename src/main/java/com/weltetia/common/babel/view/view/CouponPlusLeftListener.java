package com.weltetia.common.babel.view.view;

import android.app.Dialog;
import android.view.View;

/**
 * The shop card's plus dialog's left button: closes the dialog.
 */
final class CouponPlusLeftListener implements View.OnClickListener {
    final BabelShopOneCouponView shopView;
    final Dialog dialog;

    CouponPlusLeftListener(BabelShopOneCouponView shopView, Dialog dialog) {
        this.shopView = shopView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
