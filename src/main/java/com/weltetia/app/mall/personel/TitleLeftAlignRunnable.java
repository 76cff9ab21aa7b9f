/*
 * Left-aligns a dialog title that wraps past one line. TextView.getLineCount returns 0 before
 * layout, so this must run after the title is laid out.
 */
package com.weltetia.app.mall.personel;

import android.view.Gravity;

import com.weltetia.common.ui.JDDialog;

/**
 * 标题超过一行时左对齐
 * 
 */
final class TitleLeftAlignRunnable implements Runnable {
	final JDDialog dialog;

    TitleLeftAlignRunnable(JDDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (this.dialog.titleView.getLineCount() > 1) {
            this.dialog.titleView.setGravity(Gravity.LEFT);
        }
    }
}
