/*
 * Receives the Weibo share result. PhoneChargeBanner is handed each incoming intent with this
 * activity as the callback, and the callback maps the response's euS code to ShareUtil's complete,
 * cancel or error call with the transaction, then finishes.
 */
package com.weltetia.app.mall.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.utils.PhoneChargeBanner;
import com.weltetia.corelib.utils.Log;
import com.sina.weibo.sdk.api.share.c_2;
import com.sina.weibo.sdk.api.share.e;

public class WeiboShareResponseActivity extends Activity implements
		e.a_2 {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PhoneChargeBanner.init(this);
		// init runs before getInstance here; onNewIntent skips init because onCreate has already
		// run for this instance.
		PhoneChargeBanner.getInstance().handleWeiboResponse(getIntent(), this);
	}

	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PhoneChargeBanner.getInstance().handleWeiboResponse(intent, this);
	}

	@Override
	public void a(c_2 baseResponse) {
		if (Log.D)
			Log.d(WeiboShareResponseActivity.class.getSimpleName(), "Weibo share response: " + baseResponse.toString());

		switch (baseResponse.euS) {
		case 0:
			ShareUtil.shareComplete(baseResponse.transaction);
			break;
		case 1:
			ShareUtil.shareCancel(baseResponse.transaction);
			break;
		case 2:
			// Only code 2 also passes JT.
			ShareUtil.shareError(baseResponse.transaction, baseResponse.JT);
		default:
			break;
		}

		finish();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Finishing on pause ends the activity whenever it leaves the foreground, even if no
		// callback arrived.
		this.finish();
	}

}
