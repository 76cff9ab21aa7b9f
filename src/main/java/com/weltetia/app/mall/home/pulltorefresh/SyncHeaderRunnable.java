/*
 * Saves the current header icon and goods views, optionally hides them, and then clears the live
 * references. This lets ResetHeaderRunnable restore them later.
 */
package com.weltetia.app.mall.home.pulltorefresh;

final class SyncHeaderRunnable implements Runnable {
    final JDHomeLoadingView view;
    final boolean hideIcons;
    SyncHeaderRunnable(JDHomeLoadingView view,boolean hideIcons) {
        this.view = view;
        this.hideIcons = hideIcons;
    }
    @Override
    public final void run() {
        // Null references are not saved, so an earlier save is not overwritten with null.
        if (view.mHeaderIcon != null) {
            view.savedHeaderIcon = view.mHeaderIcon;
        }
        if (view.mHeaderGoods != null) {
            view.savedHeaderGoods = view.mHeaderGoods;
        }
        if (hideIcons) {
            view.hideHeaderIconAndGoods();
        }

        // Cleared after hiding, because hideHeaderIconAndGoods may still need the live references.
        view.mHeaderIcon = null;
        view.mHeaderGoods = null;
    }

}
