/*
 * Retry handler on the category error view: a click makes the owning error action's activity load
 * the categories again.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;

class FxArticleCategoryRetryListener implements View.OnClickListener {
    final FxArticleCategoryErrorAction owner;

    FxArticleCategoryRetryListener(final FxArticleCategoryErrorAction owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        this.owner.activity.loadCategories();
    }
}
