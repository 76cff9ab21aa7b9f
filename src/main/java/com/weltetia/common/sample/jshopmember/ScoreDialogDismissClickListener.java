/*
 * Dialog button handler for the score activity that only dismisses its dialog. The activity field
 * is kept but never used here.
 */
package com.weltetia.common.sample.jshopmember;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class ScoreDialogDismissClickListener implements View.OnClickListener {
    final JshopMemberScoreActivity activity;
    final JDDialog dialog;

    ScoreDialogDismissClickListener(JshopMemberScoreActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
