package com.weltetia.app.mall.settlement.view.activity;

final class DismissPayProgressTask implements Runnable {
    final /* synthetic */ NewFillOrderActivity activity;

    DismissPayProgressTask(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.confirmDialog != null && activity.confirmDialog.isShowing()) {
            if (activity.currentOrder.getNewCurrentOrderVirtualPay().isShortPwd()) {
                activity.confirmDialog.hideProgressBar();
                activity.confirmDialog.dismiss();
            } else {
                activity.confirmDialog.hideProgressBar();
            }
            NewFillOrderActivity.access$11100(activity, activity.confirmDialog, true);
        }
    }
}
