/*
 * Handles a tap on an article item on the author page: the article's id and testId go into a
 * Bundle, DiscoverArticleActivity is opened through JumpHistoryManager.jump, and then a JDMtaUtils
 * click event is reported. The hosting Activity's extras and shareHelper are used only when the
 * item's context is a FaxianAuthorPageActivity; otherwise both are passed to jump as null.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.author;

import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.faxian.view.activity.DiscoverArticleActivity;
import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryManager;
import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryStack;
import com.weltetia.app.mall.faxianV2.common.utils.JumpParams;
import com.weltetia.app.mall.faxianV2.model.entity.ArticleEntity;
import com.weltetia.app.mall.faxianV2.view.activity.FaxianAuthorPageActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final /*package*/ class ArticleItemClickListener implements View.OnClickListener {
    final ArticleEntity entity;
    final ArticleItemViewHolder holder;

    /*package*/ ArticleItemClickListener(ArticleItemViewHolder holder, final ArticleEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        final Bundle bundle = new Bundle();
        // String concatenation turns articleId into text whatever its type, because putString
        // accepts only a String.
        bundle.putString("id", "" + entity.articleId);
        bundle.putString("testId", entity.testId);
        Bundle extras = null;
        JumpHistoryStack shareHelper = null;
        if (holder.itemView.getContext() instanceof FaxianAuthorPageActivity) {
            extras = ((FaxianAuthorPageActivity) (holder.itemView.getContext())).extras;
            shareHelper = ((FaxianAuthorPageActivity) (holder.itemView.getContext())).shareHelper;
        }

        // The JumpParams carries FaxianAuthorPageActivity and its extras next to the target class,
        // so jump receives both the page the tap came from and the page it opens.
        JumpHistoryManager.jump(shareHelper,
                new JumpParams(FaxianAuthorPageActivity.class
                        , extras
                ),
                holder.itemView.getContext(), DiscoverArticleActivity.class, bundle);
        // For articleId 42 this gives "42___1". The event name and page name are the same as in
        // the goods and inventory listeners, so only this suffix tells the three apart.
        String extraData = entity.articleId + "___1";
        JDMtaUtils.onClick(holder.itemView.getContext(), "Discover_PublisherArticle", FaxianAuthorPageActivity.class.getSimpleName(), extraData);
    }
}
