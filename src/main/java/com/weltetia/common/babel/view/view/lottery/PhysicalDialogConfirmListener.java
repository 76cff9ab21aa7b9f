/*
 * Claims a physical prize when the dialog's confirm button is clicked. It passes the name, mobile
 * and address fields to the wheel view's submitAddress, together with the entity's awardNum and
 * the won prize's prizeId.
 */
package com.weltetia.common.babel.view.view.lottery;

import android.view.View;

import com.weltetia.common.babel.model.entity.GuagualeAwardEntity;

/**
 * 提交地址弹窗里填的姓名、手机号、地址，领取这个实物奖品
 */
class PhysicalDialogConfirmListener implements View.OnClickListener {
    private final LotteryWheelView wheelView;
    private final GuagualeAwardEntity winEntity;

    PhysicalDialogConfirmListener(LotteryWheelView wheelView, GuagualeAwardEntity winEntity) {
        this.wheelView = wheelView;
        this.winEntity = winEntity;
    }

    @Override
    public void onClick(View v) {
        // The fields are read at click time, so any edits made after the dialog opened are sent.
        // The dialog must exist when the click arrives.
        wheelView.submitAddress(wheelView.mEntity.lotteryEntity.awardNum,
                wheelView.mLotteryPhysicalDialog.nameInput.getText().toString(),
                wheelView.mLotteryPhysicalDialog.mobileInput.getText().toString(),
                wheelView.mLotteryPhysicalDialog.addressInput.getText().toString(), winEntity.prizeId);
    }
}
