/*
 * Gives page JavaScript a call that opens NewFillOrderActivity for a sku and quantity, along with
 * fixed extras that mark where the order came from.
 */
package com.weltetia.app.mall.web.javainterface;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.weltetia.app.mall.settlement.view.activity.NewFillOrderActivity;
import com.weltetia.app.mall.CommonMFragment;
import com.weltetia.corelib.utils.Log;

public final class Jd170 extends JSSubBase {

	private final String TAG = Jd170.class.getSimpleName();

	public Jd170(CommonMFragment fragment) {
		super(fragment, null, null);
	}

	@JavascriptInterface
	public void gotoSubmitOrder(String skuId, int num) {
		// Logs only when Log.D is on.
		if (Log.D) {
			Log.d(TAG, "gotoSubmitOrder() id = " + skuId + " num = " + num);
		}
		Intent intent = new Intent(mFragment.getActivity(), NewFillOrderActivity.class);
		// Every order started here carries source type 101 and the is170 and isYYS flags set to
		// true.
		intent.putExtra("sourceType", 101);
		intent.putExtra("is170", true);
		intent.putExtra("isYYS", true);
		// A null or empty skuId is sent as an empty string, so wareId is never null, while num is
		// passed on without any check.
		intent.putExtra("wareId", TextUtils.isEmpty(skuId) ? "" : skuId);
		intent.putExtra("wareNum", num);
		mFragment.startActivity(intent);
	}
}
