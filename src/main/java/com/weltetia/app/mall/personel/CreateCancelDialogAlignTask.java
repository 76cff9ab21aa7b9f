/*
 * Posted by createTwoButtonDialog to run later on the message view's queue. If the text then spans
 * more than one line it is left-aligned; otherwise its gravity is kept.
 */
package com.weltetia.app.mall.personel;

import android.view.Gravity;

import com.weltetia.common.ui.JDDialog;

final class CreateCancelDialogAlignTask implements Runnable {
    final JDDialog jdDialog;

    CreateCancelDialogAlignTask(JDDialog jdDialog) {
        this.jdDialog = jdDialog;
    }

    @Override
    public final void run() {
        if (jdDialog.messageView.getLineCount() > 1) {
            jdDialog.messageView.setGravity(Gravity.LEFT);
        }
    }
}
