/*
 * Reuses the coupon list request, adding paging and platform parameters.
 */
package com.weltetia.app.mall.productdetail.request;

/**
 * 商品页上的优惠券条：与券列表同一接口，按页取（页码、每页条数、平台）
 */
public class CouponRequest extends PDCouponListRequest {

	public void setParams(String skuId, String couponType, String page, String pageSize, String platform) {
		setSkuId(skuId);
		// showDialog is cleared here, and getHttpSetting reads it later, so this request loads
		// without a dialog as long as getHttpSetting is called afterwards.
		showDialog = false;
		setting.putJsonParam("couponType", couponType);
		setting.putJsonParam("page", page);
		setting.putJsonParam("pageSize", pageSize);
		setting.putJsonParam("platform", platform);
	}
}
