package com.weltetia.app.mall.miaosha.activity;

class BrandErrorViewRunnable implements Runnable {
        final MiaoShaBrandInnerActivity activity;

        BrandErrorViewRunnable(MiaoShaBrandInnerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Ends the refresh state, hides the list and shows the error view. -1 sets the
            // background to white.
            this.activity.refreshListView.onRefreshComplete();
            this.activity.refreshListView.setVisibility(8);
            this.activity.mErrorView.setVisibility(0);
            if (this.activity.contentView != null) {
                this.activity.contentView.setBackgroundColor(-1);
            }
        }
    }
