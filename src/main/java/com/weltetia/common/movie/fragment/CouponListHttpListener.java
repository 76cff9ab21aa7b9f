/*
 * Handles the coupon-list HTTP response for the order-confirm fragment. It copies the jingdou
 * balance, limit and daily use count into the fragment and rebuilds its available and unavailable
 * Coupon lists. It then posts a CouponListRefreshRunnable through discountNumText, so the view
 * refresh runs on the UI thread. Transport errors and error responses only show a toast.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.models.Coupon;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class CouponListHttpListener implements HttpGroup.OnCommonListener{

	final PerformanceOrderConfirmFragment fragment;

	CouponListHttpListener(
			PerformanceOrderConfirmFragment confirmFragment)
	{
		fragment = confirmFragment;
	}

	public final void onError(HttpGroup.HttpError error)
	{
		String message = error.getMessage();
		if (!StringDateUtils.isEmpty(message)){
			ToastUtils.shortToast(message);		
		}
	}

	public final void onReady(HttpGroup.HttpSettingParams params)
	{
	}

	public final void onEnd(HttpGroup.HttpResponse response) {
		try {
			JSONObjectProxy json = response.getJSONObject();
			if(json == null){
				return;
			}
			// A non-empty errorMessage marks a failed response, and every fragment value is left
			// untouched.
			String errorMsg = json.optString("errorMessage");
			if(!StringDateUtils.isEmpty(errorMsg)){
				ToastUtils.shortToast(errorMsg);		
				return;
			}
			
			fragment.jingdouAvailable = json.optInt("jingBean");
			fragment.jingdouLimit = json.optInt("useCount");
			fragment.dailyJingdouUsed = json.optInt("useJingBeanTimes");
			
			// Without couponList the method returns after setting the jingdou fields, and no
			// refresh is posted.
			JSONObject couponObj = json.getJSONObjectOrNull("couponList");
			if(couponObj == null){
				return;
			}
			// org.json's getJSONArray throws on a missing key, and the catch below swallows it, so
			// nothing after this runs, including the refresh.
			JSONArray availableArr = couponObj.getJSONArray("available");
			JSONArray unavailablArr = couponObj.getJSONArray("unavailable");
			if(availableArr != null){	
				fragment.availableCoupons = new ArrayList<Coupon>();
				for(int i = 0; i < availableArr.length(); i ++){
					Coupon coupon = new Coupon();
					// The second argument tells fillFromJson whether the coupon is usable: true
					// here, and false for the unavailable list.
					coupon.fillFromJson(availableArr.getJSONObject(i), true);
					fragment.availableCoupons.add(coupon);
				}
			}
			
			if(unavailablArr != null){
				fragment.unavailableCoupons = new ArrayList<Coupon>();
				for(int i = 0; i < unavailablArr.length(); i ++){
					Coupon coupon = new Coupon();
					coupon.fillFromJson(unavailablArr.getJSONObject(i), false);
					fragment.unavailableCoupons.add(coupon);
				}
			}
			
			fragment.discountNumText.post(new CouponListRefreshRunnable(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
