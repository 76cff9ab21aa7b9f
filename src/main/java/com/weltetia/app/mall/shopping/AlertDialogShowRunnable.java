/*
 * Runnable that shows the alertDialog held by its CaptchaDialog, reading that field each time it
 * runs rather than at construction.
 */
package com.weltetia.app.mall.shopping;

class AlertDialogShowRunnable implements Runnable {

    final CaptchaDialog parent;

    AlertDialogShowRunnable(CaptchaDialog parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // 对话框没有显示时才显示
        if(!parent.alertDialog.isShowing()){
            parent.alertDialog.show();
        }
    }
}
