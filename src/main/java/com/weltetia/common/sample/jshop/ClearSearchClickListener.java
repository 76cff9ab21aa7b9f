/*
 * Refreshes the search activity's history view when a click arrives, but only after that history
 * has been loaded.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

final class ClearSearchClickListener implements View.OnClickListener {
    final JshopSearchActivity activity;

    ClearSearchClickListener(JshopSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // While historyLoaded is false the click does nothing, so updateHistoryView never runs
        // against history that is not loaded yet.
        if (activity.historyLoaded) {
            activity.updateHistoryView();
        }
    }

}
