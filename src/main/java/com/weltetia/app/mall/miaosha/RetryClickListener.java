/*
 * Click handler that passes its activity to access$7600 on every click, ignoring the clicked view.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final MiaoShaBrandInnerActivity activity;

    RetryClickListener(final MiaoShaBrandInnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        MiaoShaBrandInnerActivity.access$7600(this.activity);
    }
}
