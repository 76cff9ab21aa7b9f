/*
 * Deprecated subclass that adds nothing to CouponCenterActivity.
 */
package com.weltetia.common.coupons;

@Deprecated
public class CouponMainActivity extends CouponCenterActivity {
}
