/*
 * Handles a tap on one related-article item by opening that article through DiscoverJumpEvents and
 * then reporting the click.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.view.View;

import com.weltetia.app.mall.faxianV2.common.utils.DiscoverJumpEvents;
import com.weltetia.app.mall.faxianV2.model.entity.article.RelatedArticleEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class RelatedArticleClickListener implements View.OnClickListener {

    final RelatedArticleHolder holder;
    final RelatedArticleEntity.RelatedArticleItem item;

    RelatedArticleClickListener(RelatedArticleHolder holder,RelatedArticleEntity.RelatedArticleItem item){
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        DiscoverJumpEvents.goToArticle(item.articleId);

        // This four-argument call passes item.srv twice and no articleId_testId suffix, so it
        // needs no activity cast.
        JDMtaUtils.onClick(holder.itemView.getContext(),"Discover_ContentArticle",item.srv,item.srv);
    }
}
