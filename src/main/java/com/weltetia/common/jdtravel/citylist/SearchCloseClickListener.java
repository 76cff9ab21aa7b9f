/*
 * Hides the search panel on click by calling toggleSearchPanel(false) on the owning CityActivity.
 */
package com.weltetia.common.jdtravel.citylist;

import android.view.View;

final class SearchCloseClickListener implements View.OnClickListener {
    final CityActivity activity;

    SearchCloseClickListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.toggleSearchPanel(false);
    }
}
