/*
 * Closes the category popup when its background is tapped before categories have loaded, reaching
 * the window through the button listener that built it; any failure is printed and ignored.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.view.View;

class CategoryPopupDismissListener2 implements View.OnClickListener {

    final CategoryButtonClickListener parent;

    CategoryPopupDismissListener2(CategoryButtonClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        try {
            parent.activity.menuPopupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
