/*
 * A link span for the product info block. A tap on a non-empty URL opens the trimmed URL through
 * CommonBridge on the holder's activity and records a click event tagged with this activity's
 * class name and the current SKU id. Its text is always drawn underlined.
 */
package com.weltetia.app.mall.product;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;

import com.weltetia.common.utils.CommonBridge;
import com.weltetia.common.utils.ClickStatistics;

class ProductDetailActivity$ProductInfoHolder$ClickUrlSpan extends URLSpan {

	final ProductDetailActivity$ProductInfoHolder holder;
	String url;

	public ProductDetailActivity$ProductInfoHolder$ClickUrlSpan(
			ProductDetailActivity$ProductInfoHolder holder, String url) {
		super(url);

		this.holder = holder;
		this.url = url;
	}

	@Override
	public void onClick(View widget) {
		// A null or empty URL makes the tap do nothing, so there is no navigation and no click
		// record.
		if (!TextUtils.isEmpty(url)) {
			CommonBridge.goToMWithUrl(this.holder.activity, url.trim());
			ClickStatistics.onClick(this.holder.activity.baseContext,
					"Saleinfo_Saleactivity",
					ProductDetailActivity.CLASS_NAME,
					this.holder.activity.detailEntity.skuId);
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setUnderlineText(true);
	}
}
