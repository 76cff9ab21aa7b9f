/*
 * Requests a related article by posting a TYPE_GO_ARTICLE ArticleDataEvent carrying that article's
 * id on the default EventBus, then logs the tap.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.faxian.model.entity.article.RelatedArticleEntity;
import com.weltetia.app.mall.faxian.view.activity.DiscoverArticleActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import com.weltetia.app.mall.faxian.common.event.ArticleDataEvent;

import de.greenrobot.event.EventBus;

final class RelatedArticleClickListener implements View.OnClickListener {
    final RelatedArticleHolder holder;
    final RelatedArticleEntity.RelatedArticleItem item;

    RelatedArticleClickListener(RelatedArticleHolder relatedArticleHolder, RelatedArticleEntity.RelatedArticleItem relatedArticleItem) {
        this.holder = relatedArticleHolder;
        this.item = relatedArticleItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The tapped item's articleId is sent, not the current page's. The event is posted before
        // logging, so navigation is requested even if the later cast fails.
        String str = this.item.articleId;
        Bundle bundle = new Bundle();
        bundle.putString("articleId", str);
        ArticleDataEvent articleDataEvent = new ArticleDataEvent("TYPE_GO_ARTICLE");
        articleDataEvent.setBundle(bundle);
        EventBus.getDefault().post(articleDataEvent);
        // Both the value and the page parameter are the current screen's articleId_testId, for
        // example "100_b" for article 100 in test b, so the clicked article's id is not logged.
        JDMtaUtils.onClick(this.holder.itemView.getContext(), "Discover_ContentArticle", this.holder.itemView.getContext().getClass().getName(), ((DiscoverArticleActivity) this.holder.itemView.getContext()).articleId + "_" + ((DiscoverArticleActivity) this.holder.itemView.getContext()).testId, ((DiscoverArticleActivity) this.holder.itemView.getContext()).articleId + "_" + ((DiscoverArticleActivity) this.holder.itemView.getContext()).testId);
    }
}
