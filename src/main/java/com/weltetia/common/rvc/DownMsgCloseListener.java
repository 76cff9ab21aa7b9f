/*
 * Close-button handler of the DownMsg layer; like the back handler, it only dismisses the owner's
 * captchaBottomDialog.
 */
package com.weltetia.common.rvc;

import android.view.View;

class DownMsgCloseListener implements View.OnClickListener {
    final DownMsgDialogTask parent;

    DownMsgCloseListener(DownMsgDialogTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        this.parent.owner.captchaBottomDialog.dismiss();
    }
}
