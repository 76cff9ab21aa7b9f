package com.weltetia.app.mall.miaosha;

/**
 * Hides the my-concern toast popup, posted 3000 ms after it shows.
 */
final class HideToastRunnable implements Runnable {
    final MiaoShaWithMyConcernTitleActivity activity;

    HideToastRunnable(MiaoShaWithMyConcernTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.toastPopupWindow != null && activity.toastPopupWindow.isShowing()) {
            activity.toastPopupWindow.dismiss();
        }
    }
}
