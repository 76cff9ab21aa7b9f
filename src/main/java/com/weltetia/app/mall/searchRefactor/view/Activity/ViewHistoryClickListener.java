/*
 * Handles a click on the product list screen's view-history view. It sends a
 * Searchlist_ViewHistory click under ProductListActivity's class name, then passes the activity to
 * SearchViewHelper.openHistoryAfterLogin.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.view.View;

import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ViewHistoryClickListener implements View.OnClickListener {
    final ProductListActivity activity;

    ViewHistoryClickListener(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        JDMtaUtils.onClick(this.activity, "Searchlist_ViewHistory",
                ProductListActivity.class.getName());
        SearchViewHelper.openHistoryAfterLogin(this.activity);
    }
}
