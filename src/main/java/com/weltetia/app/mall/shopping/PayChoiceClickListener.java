/*
 * Confirm handler for the cart's payment choice dialog: it reads the three radio buttons in a
 * fixed order, records which option was taken, closes the dialog and goes to the matching step,
 * which is the bean panel, the gift panel, or checkout through goAccount with the stored source
 * type.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.RadioButton;

import com.weltetia.app.mall.shopping.cart2.ShopCartPresenter;
import com.weltetia.common.ui.JDDialog;

final class PayChoiceClickListener implements View.OnClickListener {
    final JDShoppingCartFragment fragment;
    final RadioButton internationButton;
    final JDDialog mJDDialog;
    final RadioButton ostcButton;
    final RadioButton othersButton;
    final int sourceType;

    PayChoiceClickListener(JDShoppingCartFragment jDShoppingCartFragment, RadioButton radioButton, JDDialog jDDialog, RadioButton radioButton2, RadioButton radioButton3, int i2) {
        this.fragment = jDShoppingCartFragment;
        this.internationButton = radioButton;
        this.mJDDialog = jDDialog;
        this.ostcButton = radioButton2;
        this.othersButton = radioButton3;
        this.sourceType = i2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The first checked button wins; if none is checked, nothing is recorded and the dialog
        // stays open.
        if (this.internationButton.isChecked()) {
            CartStatistics.sendMta(this.fragment.thisActivity, "ShopcartPopup_Pay", "international", this.fragment, "");
            this.mJDDialog.dismiss();
            ((ShopCartPresenter) this.fragment.getPresenter()).showBeanPanel();
        } else if (this.ostcButton.isChecked()) {
            CartStatistics.sendMta(this.fragment.thisActivity, "ShopcartPopup_Pay", "OTC", this.fragment, "");
            // Each branch dismisses the dialog before starting the next step.
            this.mJDDialog.dismiss();
            ((ShopCartPresenter) this.fragment.getPresenter()).showGiftPanel();
        } else if (this.othersButton.isChecked()) {
            CartStatistics.sendMta(this.fragment.thisActivity, "ShopcartPopup_Pay", "others", this.fragment, "");
            this.mJDDialog.dismiss();
            // Only this branch uses sourceType, with false as goAccount's first argument.
            this.fragment.goAccount(false, this.sourceType);
        }
    }
}
