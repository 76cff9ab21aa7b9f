/*
 * Left-button handler for the add-to-cart success dialog: it dismisses the dialog, then redirects
 * the sign fragment unless the fragment has already redirected.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class AddToCartDialogLeftClickListener implements View.OnClickListener {

    final ShowAddToCartDialogRunnable parent;
    final JDDialog dialog;

    AddToCartDialogLeftClickListener(ShowAddToCartDialogRunnable parent, JDDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // The fragment is reached through ShowAddToCartDialogRunnable and its
        // AddToCartResultRunnable parent.
        if (!parent.parent.signFragment.isRedirected()) {
            parent.parent.signFragment.redirect();
        }
    }
}
