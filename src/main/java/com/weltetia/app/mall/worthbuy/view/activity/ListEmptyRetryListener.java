/*
 * Click handler for the list page's empty layout. It hides that layout, shows the pager and tab
 * strip again, and asks the list presenter to request data once more.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.view.View;

import com.weltetia.app.mall.worthbuy.mvp.presenter.ListPresenter;

final class ListEmptyRetryListener implements View.OnClickListener{
    final WorthbuyListActivity activity;

    ListEmptyRetryListener(WorthbuyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Views are switched back before requestData, so the tabs and pager are visible while the
        // new request runs.
        activity.emptyLayout.setVisibility(View.GONE);
        activity.viewPager.setVisibility(View.VISIBLE);
        activity.tabStrip.setVisibility(View.VISIBLE);
        ((ListPresenter) activity.getPresenter()).requestData(activity, true);
    }
}
