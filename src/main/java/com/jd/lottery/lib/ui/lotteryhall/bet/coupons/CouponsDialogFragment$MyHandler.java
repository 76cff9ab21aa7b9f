/*
 * Handles coupon-change messages for a CouponsDialogFragment: a what-1 message carrying MsgData
 * shows the fragment's coupon text with its used-coupon count and total discount.
 */
package com.jd.lottery.lib.ui.lotteryhall.bet.coupons;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jd.lottery.lib.R;

import java.lang.ref.WeakReference;

class CouponsDialogFragment$MyHandler extends Handler{
	
	/**
	 * Weak so pending messages don't keep the fragment alive.
	 */
	private WeakReference mFragment;
	
	public CouponsDialogFragment$MyHandler(CouponsDialogFragment fragment){
		mFragment   = new WeakReference(fragment);
	}
	
	public void handleMessage(Message msg) {
		CouponsDialogFragment fragment = (CouponsDialogFragment)mFragment.get();
		// Messages arriving after the fragment is collected are dropped.
		if (fragment == null) {
			return;
		}
				
		if(msg.what==1){//优惠券发生改变
			// Assumes obj is always MsgData for what 1.
			CouponsDialogFragment.MsgData data=(CouponsDialogFragment.MsgData)msg.obj;
			fragment.couponTextView.setVisibility(View.VISIBLE);
			fragment.couponTextView.setText(fragment.getString(R.string.dialog_payment_coupon,data.usedCouponCount,data.allDiscount));
		}
	}
}
