/*
 * Click handler that forwards any tap on its view to the category fragment's load-more routine.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

class CategoryLoadMoreListener implements View.OnClickListener {
    final FxCategoryFragment fragment;

    CategoryLoadMoreListener(FxCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadMore();
    }
}
