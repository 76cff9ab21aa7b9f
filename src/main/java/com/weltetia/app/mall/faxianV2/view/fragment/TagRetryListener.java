package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

/**
 * Retries the first page while no row is shown, else the next page.
 */
class TagRetryListener implements View.OnClickListener {
    final TagFragment fragment;

    TagRetryListener(TagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.mBaseUIRecyleView.getItemCount() == 0) {
            fragment.pageLoad();
        } else {
            fragment.loadMore();
        }
    }
}
