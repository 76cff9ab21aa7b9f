package com.weltetia.common.sample.jshop.ui;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.sample.jshop.Entity.PicUrlPair;

class JShopFigureItemClickListener implements View.OnClickListener {
	
	final JShopNewShopFigureViewPager.BannerPagerAdapter pagerAdapter;
	
	final PicUrlPair item;
	
	final int position;
	
	JShopFigureItemClickListener(JShopNewShopFigureViewPager.BannerPagerAdapter pagerAdapter, PicUrlPair item, int position) {
		this.pagerAdapter = pagerAdapter;
		this.item = item;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// The click goes through only when CommonUtil allows it; otherwise the tap is dropped.
		if (CommonUtil.getInstance().isCanClick()) {
			pagerAdapter.pager.onBannerClick(item, position);
		}
	}
	
}
