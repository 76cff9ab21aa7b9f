/*
 * Runnable that writes both dialog flags of the fill-order activity, using the values captured
 * when it was built.
 */
package com.weltetia.app.mall.settlement.view.activity;

/**
 * 在界面线程上记下弹窗状态：state 为是否有弹窗打开，status 为大家电弹窗是否弹过
 */
final class DialogStateTask implements Runnable {
    final NewFillOrderActivity activity;
    final boolean state;
    final boolean status;

    DialogStateTask(NewFillOrderActivity activity, boolean state, boolean status) {
        this.activity = activity;
        this.state = state;
        this.status = status;
    }

    @Override
    public void run() {
        // Both fields change in the same run, so no other posted task sees one updated without the
        // other.
        activity.dialogOpen = state;
        activity.bigItemDialogShown = status;
    }
}
