/*
 * Title bar listener for the license screen: the left button calls the activity's onTitleBack, and
 * the right button does nothing.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.common.sample.jshop.ui.JshopTitle;

final class TitleBackListener implements JshopTitle.TitleBarListener {
    TitleBackListener(JshopLicenseActivity a) {
        activity = a;
    }
    private final JshopLicenseActivity activity;

    @Override
    public final void onLeftClick() {activity.onTitleBack();}

    @Override
    public final void onRightClick() {}
}
