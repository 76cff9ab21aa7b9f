/*
 * Hides the brand page's refresh list, shows the layout given at construction and sets the content
 * view's background. Each view is null-checked on its own, so a missing one is skipped and the
 * others still change.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.widget.LinearLayout;
import android.view.View;

class BrandLayoutRunnable implements Runnable {
        final LinearLayout layout;
        final MiaoShaBrandInnerActivity activity;

        BrandLayoutRunnable(MiaoShaBrandInnerActivity activity, LinearLayout linearLayout) {
            this.activity = activity;
            this.layout = linearLayout;
        }

        @Override
        public void run() {
            if (this.activity.refreshListView != null) {
                this.activity.refreshListView.setVisibility(View.GONE);
            }
            if (this.layout != null) {
                this.layout.setVisibility(View.VISIBLE);
            }
            if (this.activity.contentView != null) {
                this.activity.contentView.setBackgroundColor(-1);
            }
        }
    }
