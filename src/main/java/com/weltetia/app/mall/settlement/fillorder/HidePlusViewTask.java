/*
 * Runnable posted by YunfeiPlusView.hidePlusView that hides the plus container on the handler's
 * thread; a null container is skipped and any exception is printed, not thrown.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.view.View;

class HidePlusViewTask implements Runnable {

    final YunfeiPlusView yunfeiPlusView;

    HidePlusViewTask(YunfeiPlusView yunfeiPlusView) {
        this.yunfeiPlusView = yunfeiPlusView;
    }

    @Override
    public void run() {
        try {
            if (yunfeiPlusView.plusContainer != null) {
                yunfeiPlusView.plusContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
