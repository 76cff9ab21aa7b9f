/*
 * Opens the shop's take-coupon page with the intent's extras. A requestCode of zero or less starts
 * the page plainly; a positive requestCode starts it for a result with that code.
 */
package com.weltetia.common.sample.jshop.utils;

import android.content.Intent;

import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.corelib.utils.Log;

class TakeCouponRunnable implements Runnable {
	final CouponHelper this$0;
	final int val$requestCode;
	final IMyActivity val$context;
	final Intent val$intent;

	TakeCouponRunnable(CouponHelper this$0, int requestCode, IMyActivity context, Intent intent) {
		this.this$0 = this$0;
		this.val$requestCode = requestCode;
		this.val$context = context;
		this.val$intent = intent;
	}

	@Override
	public void run() {
		if (this.val$requestCode <= 0) {
			DeepLinkJShopHomeHelper.gotoJShopTakeCoupon(this.val$context.getThisActivity(), this.val$intent.getExtras());
			return;
		}
		
		// Logged only when Log.D is true, and only on the path that starts the page for a result.
		if (Log.D) {
			Log.d("JshopTakeCouponUtils", "startLoginActivity -->>1 context : " + this.val$context);
		}
		
		DeepLinkJShopHomeHelper.gotoJShopTakeCouponForResult(this.val$context.getThisActivity(), this.val$intent.getExtras(), this.val$requestCode);
	}
}
