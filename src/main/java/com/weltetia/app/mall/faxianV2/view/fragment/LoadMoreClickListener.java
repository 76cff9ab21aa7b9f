/*
 * Click handler that asks the discovery fragment to load the next page of its list.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

final class LoadMoreClickListener implements View.OnClickListener {
    final FaxianFragment fragment;

    LoadMoreClickListener(FaxianFragment faxianFragment) {
        fragment = faxianFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.loadMore();
    }
}
