package com.weltetia.app.mall.personel.myCouponMvp.util;

import com.weltetia.common.utils.CommonUtil;

/**
 * Tells the coupon list that it must load again on its next resume (the preference
 * isFetchCouponBack that MyCouponActivity.onResume reads): the fetch list sets it when it is left,
 * the coupon screen clears it once it has reloaded.
 */
public final class CouponRefreshFlag {

	public static void setNeedRefresh(boolean refresh) {
		CommonUtil.getJdSharedPreferences().edit().putBoolean("isFetchCouponBack", refresh).apply();
	}
}
