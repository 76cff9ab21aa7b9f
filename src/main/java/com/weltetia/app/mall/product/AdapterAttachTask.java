/*
 * Attaches the fragment's filter adapter to its list view and, as a posted task, may show the
 * divider under the list.
 */
package com.weltetia.app.mall.product;

import android.view.View;

final class AdapterAttachTask implements Runnable {
    final SearchFilterFragment fragment;

    AdapterAttachTask(SearchFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.filterListView.setAdapter(fragment.filterAdapter);
        // Visibility 0 is View.VISIBLE, so the divider is shown only for a visible list with at
        // least one item; otherwise its visibility is left alone.
        if (fragment.filterListView.getVisibility() == 0 && fragment.filterAdapter.getCount() > 0)
            fragment.filterListDivider.setVisibility(View.VISIBLE);
    }
}
