/*
 * Closes the category popup when its background is tapped after categories have loaded, reaching
 * the window through the runnable that installed this listener; any failure is printed and
 * ignored.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.view.View;

class CategoryPopupDismissClickListener implements View.OnClickListener {

     final CategoryLoadedRunnable parent;

     CategoryPopupDismissClickListener(CategoryLoadedRunnable parent) {
    	this.parent = parent;
    }

     @Override
    public void onClick(View v) {
        try {
             ((MiaoShaWithCommonTitleActivity) parent.listener.activity).menuPopupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
     }
}
