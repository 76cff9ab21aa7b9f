/*
 * Handles the claim click on a coupon card or a click on a shop coupon view. Signed-in users claim
 * through BabelCouponLayout.getCoupon; signed-out users go to login with a ModuleRefreshRunnable2
 * that refreshes the floor. Shop mode only jumps to the shop.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.babel.model.entity.CouponEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 优惠券立即领取操作，未登录时登录后刷新模块；店铺优惠券卡片上为进店
 */
class CouponClickListener2 implements View.OnClickListener {
	final CouponEntity coupon;
	final BabelCouponLayout couponLayout;
	final RelativeLayout couponView;
	final BabelShopCouponView shopView;

	/**
	 * Coupon mode: shopView stays null, so onClick takes the claim path.
	 */
	CouponClickListener2(BabelCouponLayout couponLayout, CouponEntity coupon, RelativeLayout couponView) {
		this.couponLayout = couponLayout;
		this.coupon = coupon;
		this.couponView = couponView;
		this.shopView = null;
	}

	/**
	 * Shop mode: the coupon fields stay null and onClick only calls jumpToShop.
	 */
	CouponClickListener2(BabelShopCouponView shopView) {
		this.couponLayout = null;
		this.coupon = null;
		this.couponView = null;
		this.shopView = shopView;
	}

	/**
	 * Does nothing when the shop entity or its jump is missing; otherwise jumps first, then tracks
	 * with the jump's srv.
	 */
	static void jumpToShop(BabelShopCouponView shopView) {
		if (shopView.shopEntity != null && shopView.shopEntity.jump != null) {
			JumpUtil.execJump(shopView.getContext(), shopView.shopEntity.jump, 6);
			JDMtaUtils.onClick(shopView.getContext(), "Babel_Shop", shopView.shopEntity.p_activityId, shopView.shopEntity.jump.getSrv(), shopView.shopEntity.p_pageId);
		}
	}

	@Override
	public void onClick(View v) {
		if (shopView != null) {
			jumpToShop(shopView);
			return;
		}
		if (LoginUser.hasLogin()) {
			couponLayout.getCoupon(coupon, couponView);
		} else {
			ModuleRefreshRunnable2 refreshRunnable = new ModuleRefreshRunnable2(this);
			// The cast requires the layout's context to implement IMyActivity.
			LoginUser.getInstance().executeLoginRunnable((IMyActivity) couponLayout.context, refreshRunnable);
		}
		// Tracked on both login branches, after the claim or login call.
		JDMtaUtils.onClick(couponLayout.context, "Babel_Coupon", couponLayout.mFloorEntity.p_activityId, coupon.srv, couponLayout.mFloorEntity.p_pageId);
	}
}
