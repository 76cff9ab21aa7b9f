/*
 * Runnable posted two seconds after an update message to hide the fragment's popup; it does
 * nothing when the popup is missing or not showing.
 */
package com.weltetia.app.mall.faxian;

final class DismissPopupTask implements Runnable {
    final JDFaxianFragment fragment;

    DismissPopupTask(JDFaxianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.popupWindow != null && fragment.popupWindow.isShowing()) {
            fragment.popupWindow.dismiss();
        }
    }
}
