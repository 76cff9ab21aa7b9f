/*
 * Sends a click statistic when a radio button is checked, picking the event name by comparing the
 * checked id with the import, OTC and other buttons' ids in that order. An id that matches none of
 * them sends nothing.
 */
package com.weltetia.app.mall.shopping;

import android.widget.RadioButton;

import com.weltetia.app.mall.utils.MyRadioGroup;

final class RadioGroupClickListener implements MyRadioGroup.OnRadioCheckListener {
    final RadioButton importButton;
    final RadioButton otcButton;
    final RadioButton otherButton;
    final JDShoppingCartFragment fragment;

    RadioGroupClickListener(JDShoppingCartFragment jDShoppingCartFragment, RadioButton importButton, RadioButton otcButton, RadioButton otherButton) {
        this.fragment = jDShoppingCartFragment;
        this.importButton = importButton;
        this.otcButton = otcButton;
        this.otherButton = otherButton;
    }

    @Override
    public final void onRadioCheck(int checkId) {
        // Ids are read at call time; if two buttons shared an id, the first match in this order
        // would win.
        if (checkId == this.importButton.getId()) {
            CartStatistics.sendMta(this.fragment.thisActivity, "ShopcartPopup_ImportProd", "", this.fragment, "");
        } else if (checkId == this.otcButton.getId()) {
            CartStatistics.sendMta(this.fragment.thisActivity, "ShopcartPopup_OTCProd", "", this.fragment, "");
        } else if (checkId == this.otherButton.getId()) {
            CartStatistics.sendMta(this.fragment.thisActivity, "ShopcartPopup_OtherProd", "", this.fragment, "");
        }
    }
}
