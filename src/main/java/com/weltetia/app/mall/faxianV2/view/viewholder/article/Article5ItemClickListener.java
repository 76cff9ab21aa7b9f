/*
 * Handles taps on an article item that shows a large product picture. Each tap first records a
 * click event carrying the item's sku id and the hosting activity's article and test ids, then
 * opens that sku's product page.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.view.View;

import com.weltetia.app.mall.faxianV2.common.utils.DiscoverJumpEvents;
import com.weltetia.app.mall.faxianV2.model.entity.article.Article5Entity;
import com.weltetia.app.mall.faxianV2.view.activity.DiscoverArticleActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class Article5ItemClickListener implements View.OnClickListener {

	final Article5ItemHolder holder;
	final Article5Entity entity;

	Article5ItemClickListener(Article5ItemHolder holder, Article5Entity entity) {
		this.holder = holder;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		// The item view's context must be a DiscoverArticleActivity, or the cast throws. The
		// event's extra value joins articleId and testId with an underscore, so 12 and 3 give
		// "12_3".
		JDMtaUtils.onClick(holder.itemView.getContext(), "Discover_ContentBigPic", "com.weltetia.app.mail.faxian.view.activity.DiscoverArticleActivity", entity.skuId, ((DiscoverArticleActivity) holder.itemView.getContext()).articleId + "_" + ((DiscoverArticleActivity) holder.itemView.getContext()).testId);
		// Navigation uses the same sku id that was just logged.
		DiscoverJumpEvents.goToProduct(entity.skuId);
	}
}
