/*
 * Handles a tap on an author summary block. It opens the author page for entity.authorId, then
 * reports the click under its own event id with an empty value.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.view.View;

import com.weltetia.app.mall.faxianV2.common.utils.DiscoverJumpEvents;
import com.weltetia.app.mall.faxianV2.model.entity.article.Author2Entity;
import com.weltetia.app.mall.faxianV2.view.activity.DiscoverArticleActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class AuthorSummaryClickListener implements View.OnClickListener {

    final AuthorHolder2 holder;
    final Author2Entity entity;
    AuthorSummaryClickListener(AuthorHolder2 holder,Author2Entity entity){
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {

        // The steps and their order match AuthorClickListener, but this uses an Author2Entity and
        // a different event id, so the two taps are counted separately.
        DiscoverJumpEvents.goToAuthor(entity.authorId);

        // The cast needs a DiscoverArticleActivity context to build the articleId_testId suffix.
        JDMtaUtils.onClick(holder.itemView.getContext(),"Discover_ContentSummary","com.weltetia.app.mail.faxian.view.activity.DiscoverArticleActivity","",
                           ((DiscoverArticleActivity) holder.itemView.getContext()).articleId + "_" + ((DiscoverArticleActivity) holder.itemView.getContext()).testId);
    }
}
