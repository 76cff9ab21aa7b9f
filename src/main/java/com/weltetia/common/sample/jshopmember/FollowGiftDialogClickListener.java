/*
 * Left-button handler for the follow-gift result dialog. It dismisses the dialog, hides the member
 * header's guide tip and reloads member info.
 */
package com.weltetia.common.sample.jshopmember;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class FollowGiftDialogClickListener implements View.OnClickListener {
    final FollowGiftResultRunnable resultRunnable;
    final JDDialog dialog;

    FollowGiftDialogClickListener(FollowGiftResultRunnable resultRunnable, JDDialog dialog) {
        this.resultRunnable = resultRunnable;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Reaches the activity through the result runnable and its HTTP listener, which together
        // created this dialog.
        resultRunnable.listener.activity.memberHeaderView.hiddenGuildTip();
        resultRunnable.listener.activity.loadMemberInfo();
    }
}
