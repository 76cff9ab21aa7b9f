package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.RadioButton;

import com.weltetia.common.ui.JDDialog;

/**
 * Pay button of the product-type dialog. Buttons are tested in the order import, OTC, other, and
 * the first checked one decides. With none checked, nothing is logged and the dialog stays open.
 */
class PayClickListener implements View.OnClickListener {

    final int importCount;
    final int importSubCount;
    final JDShoppingCartFragment fragment;
    final JDDialog dialog;
    final int accountType;
    final RadioButton importButton;
    final RadioButton otcButton;
    final RadioButton otherButton;

    PayClickListener(JDShoppingCartFragment jDShoppingCartFragment, RadioButton radioButton,
            int i, int i2, JDDialog jDDialog, RadioButton radioButton2,
            RadioButton radioButton3, int i3) {
        this.fragment = jDShoppingCartFragment;
        this.importButton = radioButton;
        this.importCount = i;
        this.importSubCount = i2;
        this.dialog = jDDialog;
        this.otcButton = radioButton2;
        this.otherButton = radioButton3;
        this.accountType = i3;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The event parameter carries both counts; for example, counts 3 and 1 give
        // "international_3_1". The dialog closes before the cart tips are shown.
        if (this.importButton.isChecked()) {
            CartHelper.sendClickData(
                            ((JDShoppingCartFragment) this.fragment).thisActivity,
                            "ShopcartPopup_Pay",
                            "international_"
                                    + this.importCount
                                    + "_"
                                    + this.importSubCount,
                            this.fragment,
                            "");
            this.dialog.dismiss();
            this.fragment.getPresenter().showCartTips();
        } else if (this.otcButton.isChecked()) {
            CartHelper.sendClickData(
                            ((JDShoppingCartFragment) this.fragment).thisActivity,
                            "ShopcartPopup_Pay",
                            "OTC_0_0",
                            this.fragment,
                            "");
            this.dialog.dismiss();
            this.fragment.getPresenter().showCartPopup();
        } else if (this.otherButton.isChecked()) {
            CartHelper.sendClickData(
                            ((JDShoppingCartFragment) this.fragment).thisActivity,
                            "ShopcartPopup_Pay",
                            "others_0_0",
                            this.fragment,
                            "");
            this.dialog.dismiss();
            this.fragment.goAccount(false, this.accountType);
        }
    }
}
