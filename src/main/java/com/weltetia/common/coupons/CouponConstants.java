/*
 * Holds shared constants for the coupon screens: integer codes for coupon kinds and coupon tags,
 * an extra key, and the event ids used with onClickWithPageId.
 */
package com.weltetia.common.coupons;

public interface CouponConstants {
    /**
     * Kind codes run 0 to 4 and tag codes run 1 to 4, so the two groups overlap (COUPON_DONG and
     * COUPON_TAG_RP are both 1). Which group a value belongs to comes only from where it is used.
     */
    int COUPON_JING = 0;//京券
    int COUPON_DONG = 1;//东券
    int COUPON_MIAN = 2;
    int COUPON_WHITE = 3;//白条
    int COUPON_DAOJIA = 4;//到家
    int COUPON_TAG_RP = 1;//红包
    int COUPON_TAG_SELECTED = 2;//精选
    int COUPON_TAG_LIST = 3;//列表
    int COUPON_TAG_NOTICE = 4;//通知
    String KEY_UPDATE_RECEIVE = "updateReceiveFlag";
    String CouponCenter_FocusPic = "CouponCenter_FocusPic";
    String CouponGet_CenterCoupon = "CouponGet_CenterCoupon";
    String CouponCenter_ClassifyTab = "CouponCenter_ClassifyTab";
    String CouponCenter_ToGetCoupon = "CouponCenter_ToGetCoupon";
    String CouponCenter_ToReceive = "CouponCenter_ToReceive";
    String CouponCenter_GiveUp = "CouponCenter_GiveUp";
    String CouponCenter_ViewMore = "CouponCenter_ViewMore";
    String CouponCenter_RemindMe = "CouponCenter_RemindMe";
    String CouponCenter_ClassifyPick = "CouponCenter_ClassifyPick";
    String CouponCenter_ClassifyFilter = "CouponCenter_ClassifyFilter";
    String CouponCenter_Mine = "CouponCenter_Mine";
    String CouponCenter_Tips = "CouponCenter_Tips";
    String PAGEID = "Coupons_GetCenter";
}
