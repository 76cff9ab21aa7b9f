/*
 * Runnable that shows or hides the loading indicator, depending on the flag captured when it was
 * built.
 */
package com.weltetia.app.mall.settlement.view.activity;

/**
 * 各结算组件请求时显示或收起加载框
 */
final class PostLoadingTask implements Runnable {
    final NewFillOrderActivity activity;
    final boolean show;

    PostLoadingTask(NewFillOrderActivity activity, boolean show) {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public void run() {
        if (show) {
            // The progress tasks are run directly, not posted, so they execute on whatever thread
            // runs this task.
            new ShowProgressTask(activity, null).run();
        } else {
            new HideProgressTask(activity).run();
        }
    }
}
