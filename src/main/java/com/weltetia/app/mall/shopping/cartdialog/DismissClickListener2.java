package com.weltetia.app.mall.shopping.cartdialog;

import android.view.View;

/**
 * Simple dismiss listener for promotion selection dialog close button.
 */
class DismissClickListener2 implements View.OnClickListener {

    /**
     * Close-button handler; dismisses without calling the selection listener.
     */
    final PromotionSelectDialog dialog;

    DismissClickListener2(PromotionSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
