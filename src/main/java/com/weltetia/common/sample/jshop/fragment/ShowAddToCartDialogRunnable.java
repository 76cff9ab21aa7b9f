/*
 * Builds and shows the add-to-cart success JDDialog: it picks the message, stores the left-button
 * text on the fragment, wires both buttons, then shows the dialog.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

final class ShowAddToCartDialogRunnable implements Runnable {

    final AddToCartResultRunnable parent;

    ShowAddToCartDialogRunnable(AddToCartResultRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // Null or empty tips fall back to the jshop_add_card_tips string resource.
        String finalTips = TextUtils.isEmpty(parent.tips) ?
                parent.signFragment.getString(R.string.jshop_add_card_tips) : parent.tips;

        // The left-button text is written to the fragment's leftButtonText field before the dialog
        // factory reads it from there.
        parent.signFragment.leftButtonText =
                parent.signFragment.buildButtonText(parent.signFragment.getString(R.string.cut_gooncut));

        final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle6(
                parent.signFragment.mActivity, "加入购物车成功",
                finalTips, parent.signFragment.leftButtonText,
                parent.signFragment.getString(R.string.jshop_to_card));

        // Both listeners receive this runnable and the dialog, so they can dismiss the dialog and
        // reach the fragment through parent.
        dialog.setOnLeftButtonClickListener(new AddToCartDialogLeftClickListener(this, dialog));

        dialog.setOnRightButtonClickListener(new ShoppingCartClickListener(this, dialog));

        dialog.show();
    }
}
