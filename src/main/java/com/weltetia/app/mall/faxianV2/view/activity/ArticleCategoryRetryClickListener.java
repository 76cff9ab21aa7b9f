/*
 * Retry click handler that reaches the activity through the load-failure subscriber holding it,
 * then starts the category load again.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;

final class ArticleCategoryRetryClickListener implements View.OnClickListener {
    final ArticleCategoryLoadFailedListener parent;

    ArticleCategoryRetryClickListener(ArticleCategoryLoadFailedListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick( View v ) {
        parent.activity.loadCategories();
    }
}
