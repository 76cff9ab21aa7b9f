/*
 * Reports an operation's outcome as a success flag plus a message.
 */
package com.weltetia.app.mall.settlement;

public interface ResultCallback {

	void onResult(boolean resultCode, String msg);
}
