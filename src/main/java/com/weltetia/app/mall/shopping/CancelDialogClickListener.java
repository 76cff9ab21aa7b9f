/*
 * Closes the gift long-click dialog when its left button is tapped and does nothing to the cart.
 * GiftLongClickListener creates one of these for each dialog it builds.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class CancelDialogClickListener implements View.OnClickListener {
    final GiftLongClickListener outerClass;
    final JDDialog dialog;

    CancelDialogClickListener(GiftLongClickListener giftLongClickListener, JDDialog dialog) {
        this.outerClass = giftLongClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
