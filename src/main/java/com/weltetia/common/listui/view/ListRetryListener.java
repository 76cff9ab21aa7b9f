package com.weltetia.common.listui.view;

import android.view.View;

/**
 * Retry of a list page: the footer asks for the next page again, the whole-page error reloads the
 * first page.
 */
class ListRetryListener implements View.OnClickListener {
    final BaseUIRecyleViewFragment fragment;
    final boolean nextPage;

    ListRetryListener(BaseUIRecyleViewFragment fragment, boolean nextPage) {
        this.fragment = fragment;
        this.nextPage = nextPage;
    }

    @Override
    public void onClick(View v) {
        if (nextPage) {
            fragment.loadMore();
        } else {
            fragment.mBaseUIRecyleView.removeError();
            fragment.pageLoad();
        }
    }
}
