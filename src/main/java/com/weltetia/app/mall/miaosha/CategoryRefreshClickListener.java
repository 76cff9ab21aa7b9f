/*
 * Restarts the category request on click by calling the activity's static loadCategory.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

final class CategoryRefreshClickListener implements View.OnClickListener {
    final MiaoShaWithCommonTitleActivity activity;

    CategoryRefreshClickListener(MiaoShaWithCommonTitleActivity miaoShaWithCommonTitleActivity) {
        this.activity = miaoShaWithCommonTitleActivity;
    }

    public final void onClick(View view) {
        MiaoShaWithCommonTitleActivity.loadCategory(this.activity);
    }
}
