/*
 * On click, records on the activity that the dialog was confirmed, then dismisses the dialog.
 */
package com.weltetia.app.mall;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class  DialogConfirmListener implements  View.OnClickListener{
    final MainFrameActivity activity;
    final JDDialog   dialog;

    DialogConfirmListener(MainFrameActivity mainFrameActivity,JDDialog jdDialog){
        this.activity=mainFrameActivity;
        this.dialog=jdDialog;
    }

    @Override
    public  void onClick(View view){
        // Set before dismiss(), so the flag is already true by the time the dialog closes.
        activity.dialogConfirmed=true;
        dialog.dismiss();
    }
}
