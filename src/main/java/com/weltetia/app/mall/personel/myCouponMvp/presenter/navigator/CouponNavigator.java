/*
 * Starts the fetchable-coupon list as a new activity launched from the given one.
 */
package com.weltetia.app.mall.personel.myCouponMvp.presenter.navigator;

import android.app.Activity;
import android.content.Intent;

import com.weltetia.app.mall.personel.myCouponMvp.view.activity.MyCouponFetchListActivity;
import com.weltetia.cleanmvp.presenter.BaseNavigator;

/**
 * Screen entry points of the coupon pages.
 */
public final class CouponNavigator extends BaseNavigator {

	/**
	 * 可领取优惠券列表
	 */
	public static void toReceiveCoupon(Activity activity) {
		activity.startActivity(new Intent(activity, MyCouponFetchListActivity.class));
	}
}
