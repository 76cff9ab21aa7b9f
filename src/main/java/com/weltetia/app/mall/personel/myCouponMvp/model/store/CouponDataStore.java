package com.weltetia.app.mall.personel.myCouponMvp.model.store;

import com.weltetia.app.mall.personel.myCouponMvp.model.entity.ConvertibleCoupon;
import com.weltetia.app.mall.personel.myCouponMvp.model.entity.CouponRule;
import com.weltetia.app.mall.personel.myCouponMvp.model.entity.JdCoupon;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared state of the coupon screen: the current tab (0 usable, 1 expired, 2 used), the three
 * lists with their counts, the selection of batch delete and the last exchange result. The
 * screen, its listeners and the presenter read and write it directly; clear() drops it.
 */
public final class CouponDataStore {
	private static CouponDataStore instance;

	public int tabIndex;
	public boolean requesting;
	public CouponRule menuConfig;
	public final List<JdCoupon> coupons = new ArrayList<JdCoupon>();
	public final List<JdCoupon> usedCoupons = new ArrayList<JdCoupon>();
	public final List<JdCoupon> expiredCoupons = new ArrayList<JdCoupon>();
	public int unusedCount;
	public int usedCount;
	public int expiredCount;
	public int selectedCount;
	public boolean editing;
	public boolean selectAllFlag;
	public ConvertibleCoupon exchangeResult;
	public int fetchNum;
	public int scrollPosition;
	public String couponTypeFilter;

	public static synchronized CouponDataStore getInstance() {
		if (instance == null) {
			instance = new CouponDataStore();
		}
		return instance;
	}

	public static synchronized void clear() {
		instance = null;
	}

	/**
	 * The list shown on the given tab.
	 */
	public List<JdCoupon> listOf(int tab) {
		if (tab == 1) {
			return expiredCoupons;
		}
		if (tab == 2) {
			return usedCoupons;
		}
		return coupons;
	}
}
