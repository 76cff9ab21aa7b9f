/*
 * Dismisses the JDDialog it was built with when the attached view is clicked; it makes no cart
 * change.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class DismissClickListener2 implements View.OnClickListener {
    final CartItemBase skuView;
    final JDDialog dialog;

    DismissClickListener2(CartItemBase skuView, JDDialog jDDialog) {
        this.skuView = skuView;
        this.dialog = jDDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
