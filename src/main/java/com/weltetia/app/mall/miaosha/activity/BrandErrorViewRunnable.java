/*
 * Switches the brand page to its error state. It stops the pull-to-refresh, hides the list, shows
 * the error view and sets the content background when a content view exists. refreshListView and
 * mErrorView are used without null checks, so both must exist before this runs.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.view.View;

class BrandErrorViewRunnable implements Runnable {
        final MiaoShaBrandInnerActivity activity;

        BrandErrorViewRunnable(MiaoShaBrandInnerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            this.activity.refreshListView.onRefreshComplete();
            this.activity.refreshListView.setVisibility(View.GONE);
            this.activity.mErrorView.setVisibility(View.VISIBLE);
            if (this.activity.contentView != null) {
                this.activity.contentView.setBackgroundColor(-1);
            }
        }
    }
