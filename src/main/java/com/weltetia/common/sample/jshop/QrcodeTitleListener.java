/*
 * Title bar callback for the QR code screen: the left button calls the activity's onTitleBack, and
 * the right button does nothing.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.common.sample.jshop.ui.JshopTitle;

class QrcodeTitleListener implements JshopTitle.TitleClickCallback {
    final JshopQrcodeActivity activity;

    QrcodeTitleListener(JshopQrcodeActivity activity) {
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
