/*
 * Applies a parsed banner reply to the screen. It sets the title, starts the countdown, loads the
 * banner image and background color, shows the list, requests coupons and fills the list adapter.
 * It reads bannerTag, timeRemain, mList and brandStartTime from the activity, so it must run after
 * BrandDataLoadListener has set them.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.miaosha.model.adapter.MiaoShaListAdapter;
import com.weltetia.app.mall.miaosha.model.coupon.AwardInfoApi;
import com.weltetia.app.mall.utils.ColorUtils;
import com.weltetia.common.utils.JDImageUtils;

class BrandUiUpdateTask implements Runnable {
	final BrandDataLoadListener parent;
	final String imageUrl;
	final String frameColor;
	final String activityId;
	final String moduleId;

	BrandUiUpdateTask(BrandDataLoadListener parent, String imageUrl, String frameColor, String activityId, String moduleId) {
		this.parent = parent;
		this.imageUrl = imageUrl;
		this.frameColor = frameColor;
		this.activityId = activityId;
		this.moduleId = moduleId;
	}

	@Override
	public void run() {
		parent.activity.titleText.setText(parent.activity.bannerTag);
		//倒计时已算好
		parent.activity.startCountdown(parent.activity.timeRemain);
		// banner image
		if (!TextUtils.isEmpty(imageUrl)) {
			JDImageUtils.displayImage(imageUrl, parent.activity.headerBanner);
		}
		// brand background color
		if (ColorUtils.isValidColor(frameColor)) {
			parent.activity.contentView.setBackgroundColor(Color.parseColor(frameColor));
		}

		if (parent.activity.refreshListView.getVisibility() != View.VISIBLE) {
			parent.activity.refreshListView.setVisibility(View.VISIBLE);
		}

		// Coupons are requested when either id is non-empty, and a fresh AwardInfoApi is assigned
		// before requestCoupons runs.
		if (!TextUtils.isEmpty(activityId) || !TextUtils.isEmpty(moduleId)) {

			// 请求优惠劵数据
			parent.activity.couponModel = new AwardInfoApi(parent.activity);
			parent.activity.requestCoupons(activityId, moduleId);
		}
		// The adapter is built once, with the banner tag and a 4 argument; later replies only swap
		// in the new mList and refresh.
		if (parent.activity.adapter == null) {
			parent.activity.adapter = new MiaoShaListAdapter(parent.activity.mList, parent.activity,
					parent.activity.brandStartTime, parent.activity.buildBannerTag(parent.activity.mList), 4);
			parent.activity.refreshListView.setAdapter(parent.activity.adapter);
		} else {
			parent.activity.adapter.setData(parent.activity.mList);
			parent.activity.adapter.notifyDataSetChanged();
		}
		// Also ends any pull-to-refresh in progress, before the fallback task would.
		parent.activity.refreshListView.onRefreshComplete();

	}
}
