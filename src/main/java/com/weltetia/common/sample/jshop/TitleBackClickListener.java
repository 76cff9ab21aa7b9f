package com.weltetia.common.sample.jshop;

import android.view.View;

/**
 * Sends a click on any view it is attached to to the search activity's onTitleBack. The clicked
 * view itself is not used.
 */
final class TitleBackClickListener implements View.OnClickListener {
    final JshopSearchActivity activity;

    TitleBackClickListener(JshopSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onTitleBack();
    }
}
