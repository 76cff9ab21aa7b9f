/*
 * Handles a tap on a big-picture product item in the article page. onClick first reports a click
 * event to JDMtaUtils, then calls ArticleNavigator.openProduct with the entity's skuId. The
 * holder's item view context must be a DiscoverArticleActivity, because its articleId and testId
 * are read from it.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.view.View;

import com.weltetia.app.mall.faxian.common.ArticleNavigator;
import com.weltetia.app.mall.faxian.model.entity.article.Article5Entity;
import com.weltetia.app.mall.faxian.view.activity.DiscoverArticleActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class Article5ClickListener implements View.OnClickListener
{
	final Article5ItemHolder holder;

	final Article5Entity entity;

	Article5ClickListener(Article5ItemHolder holder, Article5Entity entity)
	{
		this.holder = holder;
		this.entity = entity;
	}
	
	@Override
	public final void onClick(View v)
	{
		// The last argument joins the activity's articleId and testId with an underscore, so an
		// articleId of 42 and a testId of b give "42_b".
		JDMtaUtils.onClick(holder.itemView.getContext(), "Discover_ContentBigPic", DiscoverArticleActivity.class.getName(), entity.skuId, (((DiscoverArticleActivity)holder.itemView.getContext()).articleId) + "_"  + ((DiscoverArticleActivity)holder.itemView.getContext()).testId);
		ArticleNavigator.openProduct(entity.skuId);
	}
}
