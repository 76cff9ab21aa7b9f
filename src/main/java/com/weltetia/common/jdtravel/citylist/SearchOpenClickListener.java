/*
 * Shows the search panel on click by calling toggleSearchPanel(true) on the owning CityActivity.
 */
package com.weltetia.common.jdtravel.citylist;

import android.view.View;

final class SearchOpenClickListener implements View.OnClickListener {
    final CityActivity activity;

    SearchOpenClickListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 将搜索界面显示出来
        activity.toggleSearchPanel(true);
    }
}
