/*
 * Click handler for a dialog's confirm button, holding the activity and the dialog it closes.
 */
package com.weltetia.common.unification.video.editor;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * Dismisses the dialog and resumes playback.
 */
class DialogConfirmListener implements View.OnClickListener {

    final VideoEditorActivity activity;
    final JDDialog dialog;

    DialogConfirmListener(VideoEditorActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Dismissal comes first, so the dialog is gone before videoStart runs.
        activity.videoStart();
    }
}
