/*
 * Closes the category popup when its content view is clicked. CategoryLoadedRunnable installs this
 * listener once the categories have loaded.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

final class CategoryPopupDismissListener implements View.OnClickListener {
    final CategoryLoadedRunnable owner;

    CategoryPopupDismissListener(CategoryLoadedRunnable categoryLoadedRunnable) {
        this.owner = categoryLoadedRunnable;
    }

    public final void onClick(View view) {
        try {
            ((MiaoShaWithCommonTitleActivity) owner.owner.activity).popupWindow.dismiss();
        } catch (Exception exception) {
            // An exception from dismiss, for example when popupWindow is null, is printed rather
            // than passed on.
            exception.printStackTrace();
        }
    }
}
