/*
 * Closes the fragment's loading dialog when run, and skips it when the dialog was never created or
 * is already hidden.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

/**
 * 保存结果提示两秒后关掉
 */
class DismissGuideRunnable implements Runnable {
    final ExpressNewsFragment fragment;

    DismissGuideRunnable(ExpressNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
    }
}
