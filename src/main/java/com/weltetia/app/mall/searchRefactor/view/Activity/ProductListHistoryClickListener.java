/*
 * Click handler that logs a view-history event and then asks SearchViewHelper to open the search
 * history after login.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.view.View;

import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ProductListHistoryClickListener implements View.OnClickListener {
    final ProductListActivity activity;

    ProductListHistoryClickListener(ProductListActivity productListActivity) {
        this.activity = productListActivity;
    }

    public void onClick(View view) {
        // The event is logged before the helper runs, so the click is recorded whatever the helper
        // then does.
        JDMtaUtils.onClick(this.activity, "Searchlist_ViewHistory", ProductListActivity.class.getName());
        SearchViewHelper.openHistoryAfterLogin(this.activity);
    }
}
