/*
 * Single button of the bean error dialog: it finishes the activity and then dismisses the dialog,
 * so the user leaves the order page instead of returning to it.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class JdBeanCloseClickListener implements View.OnClickListener {
    final /* synthetic */ JdBeanErrorRunnable jdBeanRunnable;
    final /* synthetic */ JDDialog val$dialog;

    JdBeanCloseClickListener(JdBeanErrorRunnable jdBeanRunnable, JDDialog dialog) {
        this.jdBeanRunnable = jdBeanRunnable;
        this.val$dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.jdBeanRunnable.activity.finish();
        this.val$dialog.dismiss();
    }
}
