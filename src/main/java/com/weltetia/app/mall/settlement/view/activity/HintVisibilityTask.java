/*
 * Runnable that applies a stored visibility value to the activity's markIcon when run, so the
 * change can be posted and applied later.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class HintVisibilityTask implements Runnable {
    final NewFillOrderActivity activity;
    final int visibility;

    HintVisibilityTask(NewFillOrderActivity paramNewFillOrderActivity, int paramInt) {
        this.activity = paramNewFillOrderActivity;
        this.visibility = paramInt;
    }

    public void run() {
        this.activity.markIcon.setVisibility(this.visibility);
    }


}
