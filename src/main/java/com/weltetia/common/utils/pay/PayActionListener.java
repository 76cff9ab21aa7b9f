/*
 * Callbacks that PayDispatcher forwards to, one per payment route, plus completion handlers that
 * report through a BrowserNewUrlListener.
 */
package com.weltetia.common.utils.pay;

import android.app.Activity;
import android.os.Bundle;

import com.weltetia.common.utils.CommonBase;

public interface PayActionListener {
	void doBankPay(Activity task);
	void doJdPay(Activity task, Bundle bundle);
	void doUnionPay(Activity task);
	void reDoJDPay(Activity task);
	/**
	 * The PayFlow may be null; payByUnion passes null.
	 */
	void unionAndWeiXinPay(Activity task, Bundle bundle, PayFlow interrupt);
	void doWeixinPay(Activity task, Bundle bundle);
	void doPayCallback(Bundle bundle, CommonBase.BrowserNewUrlListener callback );
	void doPayFinishForward(String payment, CommonBase.BrowserNewUrlListener callback );
}
