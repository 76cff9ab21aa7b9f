/*
 * Aligns a JDDialog's message by its line count; it must run after the text is laid out, because
 * getLineCount returns 0 before that and would give centering.
 */
package com.weltetia.common.ui;

import android.view.Gravity;

class JDDialogMessageGravityRunnable implements Runnable {

    final JDDialog dialog;
    JDDialogMessageGravityRunnable(JDDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // 如果只有一行时显示风格居中,多行时显示风格居左显示
        if(dialog.messageView.getLineCount() > 1) {
            dialog.messageView.setGravity(Gravity.LEFT);
        }else{
            dialog.messageView.setGravity(Gravity.CENTER);
        }
    }

}
