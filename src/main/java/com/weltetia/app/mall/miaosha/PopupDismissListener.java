/*
 * Dismisses the category popup when its content view is clicked. CommonTitleCategoryClickListener
 * sets this listener when it builds the popup, and CategoryLoadedRunnable later replaces it.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

final class PopupDismissListener implements View.OnClickListener {
    final CommonTitleCategoryClickListener owner;

    PopupDismissListener(CommonTitleCategoryClickListener categoryClickListener2) {
        this.owner = categoryClickListener2;
    }

    public final void onClick(View view) {
        try {
            ((MiaoShaWithCommonTitleActivity) owner.activity).popupWindow.dismiss();
        } catch (Exception exception) {
            // Failures from dismiss are printed and not passed on.
            exception.printStackTrace();
        }
    }
}
