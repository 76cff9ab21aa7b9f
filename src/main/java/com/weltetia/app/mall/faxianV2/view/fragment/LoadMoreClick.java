/*
 * Click listener that forwards any click to the category fragment's loadMore, whichever view was
 * clicked.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

final class LoadMoreClick implements View.OnClickListener {

    final FxCategoryFragment fragment;

    LoadMoreClick(FxCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.loadMore();
    }

}
