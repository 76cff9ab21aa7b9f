/*
 * Handles the success dialog's right button. It starts ShoppingCartNewActivity from the fragment's
 * activity, which it reaches through CardDialogRunnable and CardTipsRunnable. The dialog is
 * dismissed after the start request is issued.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.shopping.ShoppingCartNewActivity;
import com.weltetia.common.ui.JDDialog;

class GoToCartClickListener implements View.OnClickListener {
    final CardDialogRunnable parent;
    final JDDialog dialog;

    GoToCartClickListener(CardDialogRunnable parent, JDDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(parent.parent.signFragment.thisActivity, ShoppingCartNewActivity.class);
        parent.parent.signFragment.thisActivity.startActivity(intent);
        dialog.dismiss();
    }
}
