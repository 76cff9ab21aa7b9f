/*
 * When confirm is tapped, reads the three inputs of the scratch card's address dialog. It passes
 * them to submitAddress with the card's award number and this award's prize id.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.babel.model.entity.GuagualeAwardEntity;

/**
 * 提交刮刮乐地址弹窗里填的姓名、手机号、地址，领取这个实物奖品
 */
class DialogConfirmListener implements View.OnClickListener {
    private final BabelChoujiangGuaguale guaguale;
    private final GuagualeAwardEntity awardEntity;

    DialogConfirmListener(BabelChoujiangGuaguale guaguale, GuagualeAwardEntity awardEntity) {
        this.guaguale = guaguale;
        this.awardEntity = awardEntity;
    }

    @Override
    public void onClick(View v) {
        // The text is read at tap time, so any edits made before confirming are sent.
        guaguale.submitAddress(guaguale.mAwardNum,
                guaguale.mLotteryPhysicalDialog.nameInput.getText().toString(),
                guaguale.mLotteryPhysicalDialog.mobileInput.getText().toString(),
                guaguale.mLotteryPhysicalDialog.addressInput.getText().toString(), awardEntity.prizeId);
    }
}
