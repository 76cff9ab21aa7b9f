/*
 * Click handler that ends the cutting activity by calling finish, the same action as
 * CloseClickListener.
 */
package com.weltetia.app.mall.cutevent;

import android.view.View;

/**
 *         点击后结束页面
 */
final class ExitClickListener implements View.OnClickListener {
    final CuttingActivity activity;

    ExitClickListener(CuttingActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
