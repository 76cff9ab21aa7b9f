/*
 * Handles a tap on an author block. It opens the author page for entity.authorId, then reports the
 * click with an empty value and the article context.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.view.View;

import com.weltetia.app.mall.faxianV2.common.utils.DiscoverJumpEvents;
import com.weltetia.app.mall.faxianV2.model.entity.article.AuthorEntity;
import com.weltetia.app.mall.faxianV2.view.activity.DiscoverArticleActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class AuthorClickListener implements View.OnClickListener {

    final AuthorHolder holder;
    final AuthorEntity entity;
    AuthorClickListener(AuthorHolder holder, AuthorEntity entity){
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {

        // Navigation is requested before the report, so a failing activity cast in the report
        // comes after the jump.
        DiscoverJumpEvents.goToAuthor(entity.authorId);

        // The holder's context must be a DiscoverArticleActivity. Its articleId and testId form
        // the suffix, for example "88_3".
        JDMtaUtils.onClick(holder.itemView.getContext(),"Discover_ContentWriter","com.weltetia.app.mail.faxian.view.activity.DiscoverArticleActivity","",
                           ((DiscoverArticleActivity) holder.itemView.getContext()).articleId + "_" + ((DiscoverArticleActivity) holder.itemView.getContext()).testId);
    }
}
