/*
 * Hides the product list and shows the given LinearLayout in its place. The caller chooses which
 * layout when it creates the task.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;
import android.widget.LinearLayout;

final class ShowLayoutTask implements Runnable {
    final LinearLayout layout;
    final MiaoShaBrandInnerActivity activity;

    ShowLayoutTask(final MiaoShaBrandInnerActivity activity, final LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final void run() {
        this.activity.pullListView.setVisibility(View.GONE);
        this.layout.setVisibility(View.VISIBLE);
    }
}
