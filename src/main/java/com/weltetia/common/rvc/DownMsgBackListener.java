/*
 * Back-control handler of the DownMsg dialog; it only dismisses the owner's captchaBottomDialog.
 */
package com.weltetia.common.rvc;

import android.view.View;

class DownMsgBackListener implements View.OnClickListener {
    final DownMsgDialogTask parent;

    DownMsgBackListener(DownMsgDialogTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        this.parent.owner.captchaBottomDialog.dismiss();
    }
}
