package com.weltetia.common.ui;

import android.view.Gravity;

/**
 * 根据消息行数调整对齐方式：多行时居左，单行时居中
 */
final class MessageGravityRunnable implements Runnable {

	final JDDialog dialog;

	MessageGravityRunnable(JDDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public final void run() {
		// The line count is 0 until the text is laid out, so this must run after layout.
		if (dialog.messageView.getLineCount() > 1)
			dialog.messageView.setGravity(Gravity.LEFT);//居左
		else
			dialog.messageView.setGravity(Gravity.CENTER);
	}
}
