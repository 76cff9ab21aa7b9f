/*
 * Undoes SyncHeaderRunnable by restoring the saved header icon and goods views. It shows them
 * again only when asked to and no background is set. It also hides and drops the animation views
 * so the next animation start builds fresh ones.
 */
package com.weltetia.app.mall.home.pulltorefresh;

import android.view.View;

final class ResetHeaderRunnable implements Runnable {
    final JDHomeLoadingView view;
    final boolean showIcons;
    ResetHeaderRunnable(JDHomeLoadingView homeHeadView,boolean showIcons) {
        this.view = homeHeadView;
        this.showIcons = showIcons;
    }
    @Override
    public final void run() {
        // Only non-null saved references replace the live ones, so a missing save leaves the
        // current fields untouched.
        if (view.savedHeaderIcon != null) {
            view.mHeaderIcon = view.savedHeaderIcon;
        }
        if (view.savedHeaderGoods != null) {
            view.mHeaderGoods = view.savedHeaderGoods;
        }
        if (showIcons && !view.hasBackground) {
            if (view.mHeaderIcon != null) {
                view.mHeaderIcon.setVisibility(View.VISIBLE);
            }
            if (view.mHeaderGoods != null) {
                view.mHeaderGoods.setVisibility(View.VISIBLE);
            }
        }

        if (view.animIconView != null) {
            view.animIconView.setVisibility(View.GONE);
            // animTextView is created together with animIconView, so checking the icon alone
            // covers both.
            view.animTextView.setVisibility(View.GONE);
        }
        // Cleared so StartAnimationRunnable sees null and recreates both views next time.
        view.animIconView = null;
        view.animTextView = null;
        view.updateTimeTextVisibility();
    }


}
