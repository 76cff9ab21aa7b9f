/*
 * Reacts to the soft keyboard on the charge activity. While the keyboard is shown, hasExtraFlag is
 * true and chargeBtnLayout is GONE; when it hides, both are restored.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.app.mall.utils.ui.OnInputSoftListener;

class SoftInputListener implements OnInputSoftListener {
    final QBChargeActivity activity;

    SoftInputListener(QBChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        this.activity.hasExtraFlag = true;
        this.activity.chargeBtnLayout.setVisibility(8);

        // Checks every item, because only GameCountEditLay entries can scroll into view; the one
        // that holds input focus is scrolled into view.
        for (int i = 0; i < this.activity.layItems.size(); ++i) {
            if (this.activity.layItems.get(i) instanceof GameCountEditLay) {
                GameCountEditLay lay = (GameCountEditLay) this.activity.layItems.get(i);
                if (lay.hasInputFocus()) {
                    lay.scrollIntoView();
                }
            }
        }

    }

    @Override
    public void onHide() {
        this.activity.hasExtraFlag = false;
        this.activity.chargeBtnLayout.setVisibility(0);
    }
}
