/*
 * Click handler that forwards any tap on its view to the discovery fragment's load-more routine.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

class FaxianLoadMoreListener implements View.OnClickListener {
    final FaxianFragment fragment;

    FaxianLoadMoreListener(FaxianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadMore();
    }
}
