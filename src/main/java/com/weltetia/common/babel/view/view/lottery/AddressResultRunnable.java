/*
 * Shows the result of an address submission when posted to the wheel view's handler: a saved
 * result closes the physical-prize dialog, and in every case the message appears as a long toast.
 */
package com.weltetia.common.babel.view.view.lottery;

import android.widget.Toast;

import com.weltetia.jdsdk.widget.JDToast;

/**
 * 在主线程里给出地址提交的结果
 */
class AddressResultRunnable implements Runnable {
    private final LotteryWheelView wheelView;
    private final boolean saved;
    private final String msg;

    AddressResultRunnable(LotteryWheelView wheelView, boolean saved, String msg) {
        this.wheelView = wheelView;
        this.saved = saved;
        this.msg = msg;
    }

    @Override
    public void run() {
        // The dialog may not exist. When the save failed it stays open with the fields as typed.
        if (saved && wheelView.mLotteryPhysicalDialog != null) {
            wheelView.mLotteryPhysicalDialog.dismiss();
        }
        JDToast.makeText(wheelView.context, msg, Toast.LENGTH_LONG).show();
    }
}
