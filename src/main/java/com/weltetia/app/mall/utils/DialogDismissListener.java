package com.weltetia.app.mall.utils;

import android.view.View;

import com.weltetia.app.mall.utils.ui.DialogView;

class DialogDismissListener implements View.OnClickListener {
    final ShowDialogRunnable outer;
    final DialogView dialog;

    DialogDismissListener(ShowDialogRunnable outer, DialogView dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        // Closes the dialog first, then finishes the activity that showed it.
        dialog.dismiss();
        outer.activity.finish();
    }
}
