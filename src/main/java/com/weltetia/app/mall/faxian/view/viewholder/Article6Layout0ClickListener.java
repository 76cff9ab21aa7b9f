/*
 * Handles a tap on the first product of a multi-picture item. onClick reports a click event to
 * JDMtaUtils, then calls ArticleNavigator.openProduct with the entity's skuId0. The holder's item
 * view context must be a DiscoverArticleActivity, which supplies articleId and testId.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.view.View;

import com.weltetia.app.mall.faxian.common.ArticleNavigator;
import com.weltetia.app.mall.faxian.model.entity.article.Article6Entity;
import com.weltetia.app.mall.faxian.view.activity.DiscoverArticleActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class Article6Layout0ClickListener implements View.OnClickListener
{
	final Article6ItemHolder holder;

	final Article6Entity entity;

	Article6Layout0ClickListener(Article6ItemHolder holder, Article6Entity entity)
	{
		this.holder = holder;
		this.entity = entity;
	}
	
	@Override
	public final void onClick(View v)
	{
		// The event label ties the click to skuId0 only, and the last argument is articleId and
		// testId joined by an underscore.
		JDMtaUtils.onClick(holder.itemView.getContext(), "Discover_ContentMultiPic", DiscoverArticleActivity.class.getName(), entity.skuId0, (((DiscoverArticleActivity)holder.itemView.getContext()).articleId) + "_"  + ((DiscoverArticleActivity)holder.itemView.getContext()).testId);
		ArticleNavigator.openProduct(entity.skuId0);
	}
}
