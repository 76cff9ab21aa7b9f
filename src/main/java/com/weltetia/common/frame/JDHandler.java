/*
 * Handler whose dispatch swallows any Throwable, printing the stack trace only when Log.E is true.
 */
package com.weltetia.common.frame;

import android.os.Handler;
import android.os.Message;

import com.weltetia.corelib.utils.Log;

public class JDHandler extends Handler {
	@Override
	public void dispatchMessage(Message msg) {
		try {
			super.dispatchMessage(msg);
		} catch (Throwable e) {
			if (Log.E) {
				e.printStackTrace();
			}
		}
	}
}
