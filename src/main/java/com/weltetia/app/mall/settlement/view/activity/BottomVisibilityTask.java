/*
 * Runnable that shows or hides the submit bar through the activity's submit-order presenter, using
 * the visibility value captured when it was built.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

/**
 * 底部提交栏显示（View.VISIBLE）或隐藏（其它值）
 */
final class BottomVisibilityTask implements Runnable {
    final NewFillOrderActivity activity;
    final int visibility;

    BottomVisibilityTask(NewFillOrderActivity activity, int visibility) {
        this.activity = activity;
        this.visibility = visibility;
    }

    @Override
    public void run() {
        // Only View.VISIBLE shows the bar; INVISIBLE, GONE or any other value hides it.
        if (visibility == View.VISIBLE) {
            activity.getSubmitOrderPresenter().showBottom();
        } else {
            activity.getSubmitOrderPresenter().hideBottom();
        }
    }
}
