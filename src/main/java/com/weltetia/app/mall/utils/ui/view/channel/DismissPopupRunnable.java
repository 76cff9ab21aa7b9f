/*
 * Runnable that dismisses the channel view's popupWindow only if one exists and is showing, so
 * running it late or twice does nothing.
 */
package com.weltetia.app.mall.utils.ui.view.channel;

/**
 * 收起提醒的提示
 */
class DismissPopupRunnable implements Runnable {
    final MiaoShaChannelView view;

    DismissPopupRunnable(MiaoShaChannelView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.popupWindow != null && view.popupWindow.isShowing()) {
            view.popupWindow.dismiss();
        }
    }
}
