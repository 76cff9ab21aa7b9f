/*
 * Click handler for the empty-list overlay that reaches the owning callback's fragment and starts
 * a new refresh.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final ListCallback owner;

    RefreshClickListener(ListCallback listCallback) {
        owner = listCallback;
    }

    @Override
    public final void onClick(View v) {
        owner.fragment.refresh();
    }
}
