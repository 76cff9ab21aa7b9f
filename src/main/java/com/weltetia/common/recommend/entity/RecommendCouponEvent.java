/*
 * Carries a key and coupon id over EventBus; the recommend runnables post it with the take-success
 * key when a coupon ends up taken.
 */
package com.weltetia.common.recommend.entity;

public class RecommendCouponEvent {
    public static final String RECOMMEND_COUPON_TAKE_SUCCESS_KEY = "recommend_coupon_take_success_key";
    public String mCouponId;
    public String mKey;

    public RecommendCouponEvent(String key, String couponId) {
        this.mKey = key;
        this.mCouponId = couponId;
    }
}
