/*
 * Title bar callback for the license screen: the left button calls the activity's onTitleBack, and
 * the right button does nothing.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.common.sample.jshop.ui.JshopTitle;

class LicenseTitleListener implements JshopTitle.TitleClickCallback {
    final JshopLicenseActivity activity;

    LicenseTitleListener(JshopLicenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClicked() {
        activity.onTitleBack();
    }

    @Override
    public void onRightClicked() {

    }
}
