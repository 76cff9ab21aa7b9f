package com.weltetia.common.sample.jshop;

import com.weltetia.common.sample.jshop.ui.JshopTitle;

/**
 * The street list's title back button closes the list.
 */
class JshopStreetTitleBackListener implements JshopTitle.OnMaBack {

    final JshopBrandListActivity2 activity;

    JshopStreetTitleBackListener(JshopBrandListActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void back() {
        activity.finish();
    }
}
