/*
 * Receives the result of a coupon claim request. onEnd reads subCode, subCodeMsg and holdBeans
 * from the response JSON, stores holdBeans on the floor's user data, then picks one of three
 * outcomes by subCode: success shows a toast and posts CouponReceivedRunnable, the used-up group
 * shows a toast and posts CouponCompletedRunnable, and anything else only shows the message.
 * Network errors show a fixed try-later string.
 */
package com.weltetia.common.babel.view.view.floor;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.model.entity.CouponEntity;
import com.weltetia.common.babel.model.entity.personal.UserDataEntity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 领券请求回调
 */
class CouponRequestListener implements HttpGroup.OnAllListener {
	final CouponEntity coupon;
	final BabelCouponLayout couponLayout;
	final RelativeLayout couponView;

	CouponRequestListener(BabelCouponLayout couponLayout, RelativeLayout couponView, CouponEntity coupon) {
		this.couponLayout = couponLayout;
		this.couponView = couponView;
		this.coupon = coupon;
	}

	@Override
	public void onEnd(HttpResponse response) {
		// Missing keys read as empty strings, so an absent subCode matches no group and falls
		// through to the failure branch.
		String subCode = response.getJSONObject().optString("subCode","");
		String subCodeMsg = response.getJSONObject().optString("subCodeMsg","");
		String holdBeans = response.getJSONObject().optString("holdBeans","");

		//更新持有京豆数
		if(!TextUtils.isEmpty(holdBeans)){
			if(couponLayout.mFloorEntity.p_userData != null){
				couponLayout.mFloorEntity.p_userData.holdBeans = holdBeans;
			}else{
				// Creates the user data when the floor has none, so the new count is not lost.
				UserDataEntity userData = new UserDataEntity();
				userData.holdBeans = holdBeans;
				couponLayout.mFloorEntity.p_userData = userData;
			}
		}

		//领券成功
		if("A1".equals(subCode) || "A12".equals(subCode) || "B1".equals(subCode) || "B13".equals(subCode) || "C1210".equals(subCode)) {
			ToastUtils.showToastInCenter(couponLayout.context,(byte)2,subCodeMsg,0);
			// The view update is posted to the layout's thread rather than applied directly here.
			couponLayout.post(new CouponReceivedRunnable(this));
		} else if("A6".equals(subCode) || "A15".equals(subCode) || "B3".equals(subCode) || "B4".equals(subCode) || "B9".equals(subCode)
				|| "B10".equals(subCode) || "B11".equals(subCode) || "B12".equals(subCode)
				|| "C1205".equals(subCode) || "C1206".equals(subCode) || "C1209".equals(subCode) || "C1211".equals(subCode)) {  //已领完
			ToastUtils.showToastY(subCodeMsg);
			couponLayout.post(new CouponCompletedRunnable(this));
		} else {  //领取失败
			ToastUtils.showToastY(subCodeMsg);
		}
	}

	@Override
	public void onError(HttpError error) {
		ToastUtils.showToastY(R.string.miaosha_coupon_trylater);
	}
	@Override
	public void onStart() {

	}

	@Override
	public void onProgress(int progress, int max) {

	}
}
