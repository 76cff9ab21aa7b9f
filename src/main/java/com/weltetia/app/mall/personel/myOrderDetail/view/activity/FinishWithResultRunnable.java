/*
 * Sets RESULT_OK on the modify activity and finishes it, so the screen that started it receives
 * RESULT_OK in onActivityResult.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.app.Activity;

final class FinishWithResultRunnable implements Runnable {
    final OrderModifyActivity activity;

    FinishWithResultRunnable(OrderModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setResult(Activity.RESULT_OK);
        activity.getThisActivity().finish();
    }
}
