/*
 * Click handler for a button in the add-to-cart dialog: it opens ShoppingCartNewActivity from the
 * fragment's activity, which it reaches through the ShowAddToCartDialogRunnable holder, and then
 * dismisses the dialog it was given.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.shopping.ShoppingCartNewActivity;
import com.weltetia.common.ui.JDDialog;

final class ShoppingCartClickListener implements View.OnClickListener {
    final ShowAddToCartDialogRunnable holder;
    final JDDialog dialog;

    ShoppingCartClickListener(ShowAddToCartDialogRunnable showAddToCartDialogRunnable, JDDialog jDDialog) {
        this.holder = showAddToCartDialogRunnable;
        this.dialog = jDDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent intent = new Intent(this.holder.parent.fragment.mActivity, ShoppingCartNewActivity.class);
        this.holder.parent.fragment.mActivity.startActivity(intent);
        this.dialog.dismiss();
    }
}
