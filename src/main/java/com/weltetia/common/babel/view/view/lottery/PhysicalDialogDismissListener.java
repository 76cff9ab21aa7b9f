/*
 * Closes the wheel view's physical-prize address dialog on click without submitting anything. The
 * dialog must already exist.
 */
package com.weltetia.common.babel.view.view.lottery;

import android.view.View;

/**
 * 关闭实物奖品的地址弹窗
 */
class PhysicalDialogDismissListener implements View.OnClickListener {
    private final LotteryWheelView wheelView;

    PhysicalDialogDismissListener(LotteryWheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void onClick(View v) {
        wheelView.mLotteryPhysicalDialog.dismiss();
    }
}
