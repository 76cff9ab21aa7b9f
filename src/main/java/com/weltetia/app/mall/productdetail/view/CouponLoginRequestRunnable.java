/*
 * Runs after a login that began from a coupon tap. It sends a PDCouponListRequest for the layer's
 * SKU, marked fromLogin, through the ProductDetailActivity that hosts the layer, reached via the
 * listener's layerView.
 */
package com.weltetia.app.mall.productdetail.view;

import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.app.mall.productdetail.request.PDCouponListRequest;

/**
 * 登录成功后执行的优惠券请求
 */
class CouponLoginRequestRunnable implements Runnable {
	final CouponItemClickListener itemListener;

	CouponLoginRequestRunnable(CouponItemClickListener itemListener) {
		this.itemListener = itemListener;
	}

	@Override
	public void run() {
		// 优惠券领取请求
		PDCouponListRequest couponReq = new PDCouponListRequest();
		couponReq.setSkuId(itemListener.layerView.mProduct.skuId);
		couponReq.fromLogin = true;
		((ProductDetailActivity) itemListener.layerView.mContext).addHttpGroupWithNPSSetting(couponReq.getHttpSetting());
	}
}
