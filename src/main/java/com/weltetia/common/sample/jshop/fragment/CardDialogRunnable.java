/*
 * Builds and shows the add-to-cart success dialog. Its message is the parent's tips, or a string
 * resource when tips is null or empty. The left button dismisses the dialog and the right one
 * opens the cart. Each button listener holds this runnable and the dialog it closes.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

class CardDialogRunnable implements Runnable {
    final CardTipsRunnable parent;

    CardDialogRunnable(CardTipsRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // TextUtils.isEmpty treats null and "" alike, so both fall back to the resource text.
        String tips = TextUtils.isEmpty(parent.tips) ? parent.signFragment.getString(R.string.jshop_add_card_tips) : parent.tips;
        // The left label is stored on the fragment first and then read back from that field when
        // the dialog is built.
        parent.signFragment.leftButtonText = parent.signFragment.getString(R.string.cut_gooncut);
        JDDialog cartDialog = JDDialogFactory.getInstance().createJdDialogWithStyle6(parent.signFragment.thisActivity, "加入购物车成功", tips, parent.signFragment.leftButtonText, parent.signFragment.getString(R.string.jshop_to_card));
        cartDialog.setOnLeftButtonClickListener(new DismissDialogListener(this, cartDialog));
        cartDialog.setOnRightButtonClickListener(new GoToCartClickListener(this, cartDialog));
        cartDialog.show();
    }
}
