/*
 * Opens the author page for the bound author and then logs a click on the summary area.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.view.View;

import com.weltetia.app.mall.faxian.common.ArticleNavigator;
import com.weltetia.app.mall.faxian.model.entity.article.Author2Entity;
import com.weltetia.app.mall.faxian.view.activity.DiscoverArticleActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class Author2ClickListener implements View.OnClickListener {
    final AuthorHolder2 holder;
    final Author2Entity entity;

    Author2ClickListener(AuthorHolder2 holder, Author2Entity author2Entity) {
        this.holder = holder;
        this.entity = author2Entity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ArticleNavigator.openAuthor(this.entity.authorId);
        // Unlike the product listeners, the page name comes from the context's runtime class and
        // the event value is empty. The cast in the last argument still requires a
        // DiscoverArticleActivity context and runs after openAuthor has started.
        JDMtaUtils.onClick(this.holder.itemView.getContext(), "Discover_ContentSummary", this.holder.itemView.getContext().getClass().getName(), "", ((DiscoverArticleActivity) this.holder.itemView.getContext()).articleId + "_" + ((DiscoverArticleActivity) this.holder.itemView.getContext()).testId);
    }
}
