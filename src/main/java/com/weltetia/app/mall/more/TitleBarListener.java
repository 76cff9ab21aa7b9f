/*
 * Handles the title bar's secondary action by hiding the keyboard, then closing an open dialog,
 * asking before exit, or finishing directly.
 */
package com.weltetia.app.mall.more;

import com.weltetia.common.widget.TempTitle;

class TitleBarListener implements TempTitle.TitleListener {
    final FeedbackActivity activity;

    TitleBarListener(FeedbackActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSecondaryAction() {
        activity.hideKeyboard(activity.titleBar);

        // An open dialog takes priority: pressing only dismisses it and never exits. Unsaved
        // content leads to the exit dialog, and otherwise the screen closes.
        if (activity.alertDialog != null && activity.alertDialog.isShowing()){
            activity.alertDialog.dismiss();
        }
        else if (activity.hasUnsavedContent()){
            activity.showExitDialog();
        }
        else{
            activity.finish();
        }
    }

    @Override
    public void onPrimaryAction() {
    }
}
