/*
 * Applies loaded brand-special data to the owner's activity in one pass. It refreshes the
 * countdown, banner and background, makes the list visible, starts a coupon fetch when there is
 * title text, and binds the activity's mList to the goods adapter. Only the five constructor
 * values come from this object; everything else is read from shared fields on owner.activity.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.miaosha.model.adapter.MiaoShaListAdapter;
import com.weltetia.app.mall.miaosha.model.coupon.AwardInfoApi;
import com.weltetia.app.mall.utils.ColorUtils;
import com.weltetia.common.utils.JDImageUtils;

class BrandSpecialUpdateRunnable implements Runnable {
	
	
	
	final String titleText;
	final BrandDataListener owner;
	final String subtitleText;
	final String imageUrl;
	final String bgColor;
	
	BrandSpecialUpdateRunnable(BrandDataListener owner, String imageUrl, String bgColor, String titleText, String subtitleText) {
		this.owner = owner;
		this.imageUrl = imageUrl;
		this.bgColor = bgColor;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}

	@Override
	public void run() {
		owner.activity.updateCountdown(owner.activity.timeRemain);
		if (!TextUtils.isEmpty(imageUrl)) {
			JDImageUtils.displayImage(imageUrl, owner.activity.headerBanner);
		}
		// An invalid color string is skipped, so Color.parseColor never sees it and cannot throw
		// here.
		if(ColorUtils.isValidColor(bgColor)) {
			owner.activity.contentView.setBackgroundColor(Color.parseColor(bgColor));
		}
		if(owner.activity.refreshListView.getVisibility() != View.VISIBLE) {
			owner.activity.refreshListView.setVisibility(View.VISIBLE);
		}
		// Coupons are fetched when at least one of title or subtitle is non-empty; if both are
		// empty, the previous couponModel is kept.
		if (!(TextUtils.isEmpty(titleText)&&TextUtils.isEmpty(subtitleText))) {
			owner.activity.couponModel = new AwardInfoApi(owner.activity);
			owner.activity.fetchCoupons(titleText,subtitleText);
		}
		// The adapter is built once, with the constant 2 and the brand key from mList. Later runs
		// reuse it through setData and notifyDataSetChanged.
		if (owner.activity.goodsAdapter == null) {
			owner.activity.goodsAdapter = new MiaoShaListAdapter(owner.activity.mList, owner.activity, owner.activity.brandId, owner.activity.getBrandKey(owner.activity.mList), 2);
			owner.activity.refreshListView.setAdapter(owner.activity.goodsAdapter);
		} else {
			owner.activity.goodsAdapter.setData(owner.activity.mList);
			owner.activity.goodsAdapter.notifyDataSetChanged();
		}
		
		owner.activity.refreshListView.onRefreshComplete();
	}
}
