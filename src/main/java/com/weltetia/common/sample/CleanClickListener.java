/*
 * Clear button handler that empties the search activity's keyword input by setting its text to
 * null.
 */
package com.weltetia.common.sample;

import android.view.View;

final class CleanClickListener implements View.OnClickListener {
    final JshopSearchListActivity activity;

    CleanClickListener(JshopSearchListActivity jshopSearchListActivity) {
        activity = jshopSearchListActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.keywordInput.setText(null);
    }
}
