/*
 * Forwards title-bar clicks to the brand grid activity: a left click calls its onTitleBack, and a
 * right click does nothing.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.common.sample.jshop.ui.JshopTitle;

class BrandGridTitleListener implements JshopTitle.TitleClickCallback {
    final JshopBrandGridActivity activity;

    BrandGridTitleListener(JshopBrandGridActivity activity) {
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
