/*
 * Handles taps on rows of the coupon layer list, reading and writing the owning
 * PDCouponLayerView's fields directly. A tap stores the row in curPosition, which the layer's
 * take-coupon calls read later. For an applicable coupon, a logged-in user gets a
 * PdCouponGetRequest for the SKU. A logged-out user is sent to login with a
 * CouponLoginRequestRunnable. Both paths then log a click. A non-applicable coupon with couponKind
 * 1 opens the product list instead.
 */
package com.weltetia.app.mall.productdetail.view;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.app.mall.productdetail.request.PdCouponGetRequest;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.product.detail.entity.coupon.PdCouponEntry;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;

/**
 * 优惠券列表项监听
 */
 class CouponItemClickListener implements AdapterView.OnItemClickListener {
		final PDCouponLayerView layerView;

		CouponItemClickListener(PDCouponLayerView layerView) {
			this.layerView = layerView;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Written before the bounds check, so even a tap that fails the check below replaces
			// curPosition.
			layerView.curPosition = position;
			if (layerView.mDataList != null && !layerView.mDataList.isEmpty() && position >= 0 && position < layerView.mDataList.size() && layerView.mDataList.get(position) != null) {
				PdCouponEntry coupon = layerView.mDataList.get(position);
				if (coupon.applicability) {
					if (LoginUserBase.hasLogin()) {
						// 优惠券领取请求
						PdCouponGetRequest couponReq = new PdCouponGetRequest(layerView.mProduct.skuId);
						((ProductDetailActivity) layerView.mContext).addHttpGroupWithNPSSetting(couponReq.getHttpSetting());
					} else {
						// The cast requires the layer to have been built with a
						// ProductDetailActivity as its context.
						LoginUserHelper.getInstance().executeLoginRunnable((ProductDetailActivity) layerView.mContext, new CouponLoginRequestRunnable(this));
					}
					ProductDetailTracker.onClick("Productdetail_Coupon", String.valueOf(coupon.batchId), PDCouponLayerView.CLASS_NAME, layerView.mProduct.skuId, layerView.mProduct.getSkuTag(), layerView.mProduct.getShopId());
				} else if (coupon.couponKind == 1) {
					layerView.jumpToProductListActivity(coupon);
				}
			}
		}
	}
