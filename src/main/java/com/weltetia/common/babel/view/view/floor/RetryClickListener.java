/*
 * On tap, this reaches the guaguale object through the owning error task and asks its guagualeView
 * to refresh. The call is skipped when that view is null.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

/**
 * 错误点击
 */
class RetryClickListener implements View.OnClickListener {

    final GuagualeErrorTask parentTask;

    RetryClickListener(GuagualeErrorTask errorTask) {
        this.parentTask = errorTask;
    }

    @Override
    public void onClick(View v) {
        if (parentTask.guaguale.guagualeView != null) {
            parentTask.guaguale.guagualeView.refresh();
        }
    }
}
