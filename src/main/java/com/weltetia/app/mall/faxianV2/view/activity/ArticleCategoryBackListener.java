/*
 * Click handler that finishes the owning category activity, closing the screen when the attached
 * view is tapped.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;

final class ArticleCategoryBackListener implements View.OnClickListener {
    final FxArticleCategoryActivity activity;

    ArticleCategoryBackListener( FxArticleCategoryActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onClick( View view ) {
        activity.finish();
    }
}
