/*
 * Confirm button of the exit dialog: stops every service task, cancels the tracked download,
 * records the event, dismisses the dialog and finishes the activity.
 */
package com.weltetia.app.mall.font;

import android.view.View;

class QuitConfirmListener implements View.OnClickListener {
    final FontSettingActivity activity;

    QuitConfirmListener(FontSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // end all download task
        if (activity.downloadService != null) {
            activity.downloadService.stopAll();
            // downloadingIndex is -1 when nothing is downloading; otherwise that row's font id is
            // needed to cancel its task.
            if (activity.downloadingIndex != -1) {
                FontInfo oldItem = activity.list.get(activity.downloadingIndex);
                activity.downloadService.cancelDownload(activity.downloadingIndex, oldItem.fontId + "");
            }
        }
        activity.onClickEvent("MoreOptionFont_Quit_Yes");
        activity.exitDialog.dismiss();
        activity.getThisActivity().finish();
    }
}
