/*
 * Shows the loading dialog, creating it first if none exists. A non-empty title replaces the
 * current one, while an empty or null title keeps it. A dialog already on screen is not shown
 * again.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;

final class ShowDialogTask implements Runnable {
    final NewFillOrderActivity activity;
    
    final String title;
    
    ShowDialogTask(NewFillOrderActivity activity, 
            String title){
        this.activity = activity;
        this.title = title;
    }

    @Override
    public final void run() {
        if (activity.loadingDialog == null){
            activity.initLoadingDialog();
        }
        if(!TextUtils.isEmpty(title)){
            activity.loadingDialog.setTitle(title);
        }
        if (!activity.loadingDialog.isShowing()) {
            activity.loadingDialog.show();
        }
    }
}
