/*
 * Closes the scratch card's address dialog that is current at the moment the cancel button is
 * tapped.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

/**
 * 关闭刮刮乐实物奖品的地址弹窗
 */
class DialogCancelListener implements View.OnClickListener {
    private final BabelChoujiangGuaguale guaguale;

    DialogCancelListener(BabelChoujiangGuaguale guaguale) {
        this.guaguale = guaguale;
    }

    @Override
    public void onClick(View v) {
        guaguale.mLotteryPhysicalDialog.dismiss();
    }
}
