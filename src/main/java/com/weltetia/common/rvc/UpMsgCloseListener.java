/*
 * Close-button handler of the UpMsg layer; it only dismisses the owner's codeBottomDialog.
 */
package com.weltetia.common.rvc;

import android.view.View;

class UpMsgCloseListener implements View.OnClickListener {
    final UpMsgDialogTask parent;

    UpMsgCloseListener(UpMsgDialogTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        this.parent.owner.codeBottomDialog.dismiss();
    }
}
