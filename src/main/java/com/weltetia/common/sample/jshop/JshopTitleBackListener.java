package com.weltetia.common.sample.jshop;

import com.weltetia.common.sample.jshop.ui.JshopTitle;

/**
 * The title's back arrow closes the brand list.
 */
class JshopTitleBackListener implements JshopTitle.OnMaBack {

    final JshopBrandListActivity activity;

    JshopTitleBackListener(JshopBrandListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void back() {
        activity.finish();
    }
}
