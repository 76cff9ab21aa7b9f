/*
 * Runnable that closes the activity's concern toast popup when the popup is non-null and showing.
 */
package com.weltetia.app.mall.miaosha;

final class DismissProgressRunnable implements Runnable {
    final MiaoShaWithCommonTitleActivity activity;

    DismissProgressRunnable(MiaoShaWithCommonTitleActivity miaoShaWithCommonTitleActivity) {
        this.activity = miaoShaWithCommonTitleActivity;
    }

    public final void run() {
        // Any exception from dismissing is printed and swallowed, so the thread that runs this
        // keeps going.
        try {
            if (this.activity.concernToastPopup != null && this.activity.concernToastPopup.isShowing()) {
                this.activity.concernToastPopup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
