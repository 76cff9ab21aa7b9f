/*
 * Shows the error layout. When failed is false, it first sets the two error lines to the
 * load-failed and check-network messages; when true, they keep their current text.
 */
package com.weltetia.app.mall.select;

import android.view.View;

import com.weltetia.app.mall.R;

/**
 * 加载数据错误提示控制
 */
final class LoadFailedTask implements Runnable {
    final RecommendActivity activity;
    final boolean failed;
    LoadFailedTask(RecommendActivity activity, boolean failed) {
        this.activity = activity;
        this.failed = failed;
    }

    @Override
    public void run() {
        if (!failed) {
            activity.errorTextView1.setText(R.string.data_load_failed);
            activity.errorTextView2.setText(R.string.check_network_and_retry);
        }
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
