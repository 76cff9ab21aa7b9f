/*
 * Handles a click on a clickable coupon row: it logs a tracking event with the coupon id and the
 * hosting activity's shop id, then opens that shop's home through a deep link.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.sample.jshop.Entity.PrizeEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class JShopSignCouponClickListener implements android.view.View.OnClickListener {
	final JShopSignCouponAdapter adapter;
	final PrizeEntity coupon;

	JShopSignCouponClickListener(JShopSignCouponAdapter jshopsigncouponadapter, PrizeEntity couponitem) {
		this.adapter = jshopsigncouponadapter;
		this.coupon = couponitem;
	}

	@Override
	public final void onClick(View view) {
        // The event is sent before the shop home opens, and every id comes from the activity that
        // the adapter holds.
        JDMtaUtils.sendCommonData(adapter.activity, "MyPrize_CouponCheck",
                coupon.couponId + "", "",
                adapter.activity, adapter.activity.getShopId(),
                JshopMainShopActivity.class.getSimpleName(), "",
                "ShopCheckIn_MyPrizeMain", adapter.activity.getShopId());
        DeepLinkJShopHomeHelper.gotoJShopHome(adapter.activity, adapter.activity.getShopId(), adapter.activity.getVenderId(), "", "home", new SourceEntity("myprize", "我的奖品"));
	}
}
