/*
 * Button handler that finishes the fill-order activity and then closes the dialog it was given.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class FinishDialogClickListener implements View.OnClickListener {
    final NewFillOrderActivity fillOrderActivity;
    final JDDialog dialog;

    FinishDialogClickListener(NewFillOrderActivity activity, JDDialog dialog) {
        this.fillOrderActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // finish() comes before dismiss(), so the activity is already finishing when the dialog
        // closes.
        this.fillOrderActivity.finish();
        this.dialog.dismiss();
    }

}
