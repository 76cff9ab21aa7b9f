/*
 * Handles the pay button of a popup that offers import, OTC and other radio choices. The buttons
 * are checked in that order, and the first checked one picks the click data sent. The dialog is
 * then dismissed and a different follow-up runs for each choice.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.RadioButton;

import com.weltetia.common.ui.JDDialog;

class PayClickListener implements View.OnClickListener {

    /**
     * importCount and importSubCount are used only in the click data, joined as international_
     * count _ subcount.
     */
    final int importCount;
    final int importSubCount;
    final JDShoppingCartFragment fragment;
    final JDDialog dialog;
    final int accountType;
    final RadioButton importButton;
    final RadioButton otcButton;
    final RadioButton otherButton;

    PayClickListener(JDShoppingCartFragment fragment, RadioButton importButton,
            int importCount, int importSubCount, JDDialog dialog, RadioButton otcButton,
            RadioButton otherButton, int accountType) {
        this.fragment = fragment;
        this.importButton = importButton;
        this.importCount = importCount;
        this.importSubCount = importSubCount;
        this.dialog = dialog;
        this.otcButton = otcButton;
        this.otherButton = otherButton;
        this.accountType = accountType;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // When none of the three buttons is checked, no branch runs, so no data is sent and the
        // dialog stays open.
        if (this.importButton.isChecked()) {
            // For example, importCount 3 and importSubCount 1 send international_3_1. The
            // follow-up for this choice is the presenter's showCartTips.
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
            // The OTC choice sends the fixed OTC_0_0 and then calls the presenter's showCartPopup
            // after this dialog closes.
            this.dialog.dismiss();
            this.fragment.getPresenter().showCartPopup();
        } else if (this.otherButton.isChecked()) {
            CartHelper.sendClickData(
                            ((JDShoppingCartFragment) this.fragment).thisActivity,
                            "ShopcartPopup_Pay",
                            "others_0_0",
                            this.fragment,
                            "");
            // Only this choice bypasses the presenter: goAccount gets false and the accountType
            // given at construction.
            this.dialog.dismiss();
            this.fragment.goAccount(false, this.accountType);
        }
    }
}
