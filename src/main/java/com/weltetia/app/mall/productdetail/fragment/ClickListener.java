/*
 * On click, sends the "pd_ProductDetailActivity_toInfoPage" event, with value true, to
 * "pd_ProductDetailActivity". It goes through the DetailManager instance chosen by the fragment's
 * product manage key, so the event reaches that product's page.
 */
package com.weltetia.app.mall.productdetail.fragment;

import android.view.View;

import com.weltetia.app.mall.productdetail.utils.DetailManager;

/**
 * 点击“上拉查看图文详情”：请商详页翻到详情页
 */
final class ClickListener implements View.OnClickListener {

	private final PDInfoFragment.PullDetailHolder holder;
	private final PDInfoFragment fragment;

	ClickListener(PDInfoFragment.PullDetailHolder holder, PDInfoFragment fragment) {
		this.holder = holder;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		DetailManager.getInstance(fragment.productEntity.mManageKey).sendEvent("pd_ProductDetailActivity",
				"pd_ProductDetailActivity_toInfoPage", true);
	}
}
