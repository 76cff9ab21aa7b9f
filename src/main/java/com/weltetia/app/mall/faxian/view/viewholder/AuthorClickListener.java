/*
 * Opens the writer's page for the bound author and then logs a click on the writer area.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.view.View;

import com.weltetia.app.mall.faxian.common.ArticleNavigator;
import com.weltetia.app.mall.faxian.model.entity.article.AuthorEntity;
import com.weltetia.app.mall.faxian.view.activity.DiscoverArticleActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class AuthorClickListener implements View.OnClickListener {
    final AuthorHolder holder;
    final AuthorEntity entity;

    AuthorClickListener(AuthorHolder authorHolder, AuthorEntity authorEntity) {
        this.holder = authorHolder;
        this.entity = authorEntity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ArticleNavigator.openAuthor(this.entity.authorId);
        // Logged after navigation starts, with an empty value and the context's class as the page
        // name. The page parameter casts the context to DiscoverArticleActivity, so a different
        // host throws after openAuthor has already run.
        JDMtaUtils.onClick(this.holder.itemView.getContext(), "Discover_ContentWriter", this.holder.itemView.getContext().getClass().getName(), "", ((DiscoverArticleActivity) this.holder.itemView.getContext()).articleId + "_" + ((DiscoverArticleActivity) this.holder.itemView.getContext()).testId);
    }
}
