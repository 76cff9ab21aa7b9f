/*
 * Retry button handler created by the category error action; a tap re-runs the fragment's full
 * refresh, reached through that action's fragment reference.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

class CategoryRetryListener implements View.OnClickListener {
    final CategoryErrorAction parent;

    CategoryRetryListener(CategoryErrorAction parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.fragment.refresh();
    }
}
