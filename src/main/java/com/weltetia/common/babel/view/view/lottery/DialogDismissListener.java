/*
 * Click handler that dismisses the lottery view's result dialog, the one AwardDialogRunnable fills
 * and shows after a win.
 */
package com.weltetia.common.babel.view.view.lottery;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    private final LotteryWheelView wheelView;

    DialogDismissListener(LotteryWheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void onClick(View v) {
        // 点击关闭的时候进行关闭
        wheelView.resultDialog.dismiss();
    }
}
