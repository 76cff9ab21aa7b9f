/*
 * Back-control handler of the UpMsg dialog; it only dismisses the owner's codeBottomDialog.
 */
package com.weltetia.common.rvc;

import android.view.View;

class UpMsgBackListener implements View.OnClickListener {
    final UpMsgDialogTask parent;

    UpMsgBackListener(UpMsgDialogTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        this.parent.owner.codeBottomDialog.dismiss();
    }
}
