/*
 * Opens the keyboard for the reply box; ReplyItemClickListener posts it 200 after choosing a reply
 * target.
 */
package com.weltetia.app.mall.coo.comment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ShowInputRunnable implements Runnable {

	final ReplyItemClickListener parent;

	ShowInputRunnable(ReplyItemClickListener parentListener) {
		this.parent = parentListener;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) parent.adapter.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(parent.adapter.activity.replyEditText, 0);
	}
}
