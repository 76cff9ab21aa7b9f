/*
 * Click handler that closes the category activity with finish, without going through
 * onBackPressed.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;

class FxArticleCategoryCloseListener implements View.OnClickListener {
    final FxArticleCategoryActivity activity;

    FxArticleCategoryCloseListener(final FxArticleCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.finish();
    }
}
